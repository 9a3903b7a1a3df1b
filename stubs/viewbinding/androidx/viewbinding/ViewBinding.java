// Stand-in for androidx.databinding:viewbinding, which no registry reached here serves: the
// interface that the app's binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
