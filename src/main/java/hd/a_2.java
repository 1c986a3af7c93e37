package hd;

import fd.b_2;
import id.g_2;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.FlowablePublishAlt;
import io.reactivex.internal.operators.flowable.FlowableRefCount;
import io.reactivex.internal.operators.flowable.m_2;

public abstract class a_2<T> extends Flowable<T> {
    public abstract void c0(g_2<? super b_2> consumer);

    /**
     * An m_2 is rebuilt as a FlowablePublishAlt from its b() and c() values. Any other instance
     * passes through unchanged.
     */
    private a_2<T> d0() {
        if (this instanceof m_2) {
            m_2<T> publishFlowable = (m_2<T>) this;
            return od.a_2.k(new FlowablePublishAlt<>(publishFlowable.b(), publishFlowable.c()));
        }
        return this;
    }

    public Flowable<T> e0() {
        // Ref counting always wraps the result of d0(), never this directly.
        return od.a_2.m(new FlowableRefCount<>(d0()));
    }
}
