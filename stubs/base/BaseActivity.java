// Stand-in for androidx.appcompat.app.AppCompatActivity (R8 name base.BaseActivity): extends it.
package base;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
