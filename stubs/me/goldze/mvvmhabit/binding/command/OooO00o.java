// Stand-in for the MVVM base library's binding command (me.goldze.mvvmhabit.binding.command.OooO00o), written from
// the app's callers: a command that a layout binds; running it runs its action.
package me.goldze.mvvmhabit.binding.command;

public class OooO00o<T> {
    private final OooO0O0 action;

    public OooO00o(OooO0O0 action) {
        this.action = action;
    }

    /** Runs the action. */
    public void OooO0O0() {
        if (action != null) {
            action.call();
        }
    }

    /** Runs the action for a parameter (the long-click adapter passes the view). */
    public void OooO0OO(T parameter) {
        OooO0O0();
    }
}
