package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public abstract class ConditionalTask extends BaseAction {

    @Override
    protected final void process(@NonNull ActionContext context) {
        super.process(context);
        boolean conditionSuccess = isCompleted(context);
        if (isEligible(context) && !conditionSuccess) {
            execute(context);
        } else {
            setState(Integer.MAX_VALUE);
        }
    }

    protected abstract boolean isEligible(@NonNull ActionContext context);

    protected abstract boolean isCompleted(@NonNull ActionContext context);

    protected abstract void execute(@NonNull ActionContext context);

}
