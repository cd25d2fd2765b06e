// Stand-in for androidx.core.content.ContextCompat (R8 name ServiceHelper, the getSystemService part): extends
// it, so getSystemService(Context, Class) is the real one.
package content;

import androidx.core.content.ContextCompat;

public class ServiceHelper extends ContextCompat {
    protected ServiceHelper() {
    }
}
