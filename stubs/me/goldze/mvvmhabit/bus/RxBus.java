// Stand-in for the MVVM base library's event bus (me.goldze.mvvmhabit.bus.RxBus), written from the app's
// callers: post an event, observe the posted events of one type.
package me.goldze.mvvmhabit.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    /** Posts an event to every current observer of its type. */
    public void post(Object event) {
        bus.onNext(event);
    }

    /** The events of this type posted from now on. */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
