// Stand-in for the MVVM base library's command action (me.goldze.mvvmhabit.binding.command.BindingAction), written
// from the app's callers: the no-argument action behind a bound command.
package me.goldze.mvvmhabit.binding.command;

public interface BindingAction {
    void call();
}
