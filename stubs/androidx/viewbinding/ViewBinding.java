package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Stand-in for androidx.viewbinding.ViewBinding (the library is not served): the one method that
 * every generated binding class implements.
 */
public interface ViewBinding {

    /** The root view of the bound layout. */
    @NonNull
    View getRoot();
}
