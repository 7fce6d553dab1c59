/*
 * Abstract Renderer that holds its countdown TextView only through a weak reference, so the binder
 * does not keep the view alive.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public abstract class CountdownTextBinder implements Renderer {
    private WeakReference<TextView> mCountdownTvRef;

    protected TextView getTextView(){
        // Returns null when no view was given or the view has been collected, so subclasses must
        // check before use.
        return mCountdownTvRef==null?null:mCountdownTvRef.get();
    }

    public CountdownTextBinder(TextView textView){
        if(textView!=null){
            mCountdownTvRef=new WeakReference<>(textView);
        }
    }
}
