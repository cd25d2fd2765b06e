// Stand-in for base.AppActivity, MainActivity's superclass: androidx.appcompat.app.AppCompatActivity, through
// base.BaseActivity (the stand-in under the name DialogUtils.openUrl gives the same class).
package base

typealias AppActivity = BaseActivity
