// Stand-in for the MVVM base library's binding command (me.goldze.mvvmhabit.binding.command.BindingCommand), written
// from the app's callers: a command that a layout binds; running it runs its action.
package me.goldze.mvvmhabit.binding.command;

public class BindingCommand<T> {
    private final BindingAction action;

    public BindingCommand(BindingAction action) {
        this.action = action;
    }

    /** Runs the action. */
    public void execute() {
        if (action != null) {
            action.call();
        }
    }

    /** Runs the action for a parameter (the long-click adapter passes the view). */
    public void execute(T parameter) {
        // The parameter is ignored here; the library hands it to a consumer instead.
        execute();
    }
}
