// Stand-in for the MVVM base library's event bus (me.goldze.mvvmhabit.bus.OooO0O0), written from the app's
// callers: post an event, observe the posted events of one type.
package me.goldze.mvvmhabit.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class OooO0O0 {
    private static final OooO0O0 DEFAULT = new OooO0O0();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static OooO0O0 OooO00o() {
        return DEFAULT;
    }

    /** Posts an event to every current observer of its type. */
    public void OooO0O0(Object event) {
        bus.onNext(event);
    }

    /** The events of this type posted from now on. */
    public <T> Observable<T> OooO0Oo(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
