// Stand-in for androidx.core.content.ContextCompat (R8 name ContextHelper): extends it, so its static members
// (checkSelfPermission) are the real ones.
package content;

import androidx.core.content.ContextCompat;

public class ContextHelper extends ContextCompat {
    protected ContextHelper() {
    }
}
