/*
 * Extends ConnectableFlowable with a reference-counted view. e0() normalises the publish operator
 * through d0() and wraps the result in FlowableRefCount. That operator connects upstream when
 * subscribers arrive and disconnects once all of them have cancelled. Both steps pass through
 * RxJavaPlugins.onAssembly, so any registered assembly hook sees them.
 */
package hd;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.flowables.ConnectableFlowable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.flowable.FlowablePublishAlt;
import io.reactivex.internal.operators.flowable.FlowablePublishClassic;
import io.reactivex.internal.operators.flowable.FlowableRefCount;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class a_2<T> extends ConnectableFlowable<T> {
    public abstract void c0(Consumer<? super Disposable> consumer);

    /**
     * A FlowablePublishClassic is rebuilt as a FlowablePublishAlt from its publishSource() and
     * publishBufferSize() values. Any other instance passes through unchanged.
     */
    private ConnectableFlowable<T> d0() {
        if (this instanceof FlowablePublishClassic) {
            FlowablePublishClassic<T> publishFlowable = (FlowablePublishClassic<T>) this;
            return RxJavaPlugins.onAssembly(new FlowablePublishAlt<>(
                    publishFlowable.publishSource(), publishFlowable.publishBufferSize()));
        }
        return this;
    }

    /**
     * Each call builds a new FlowableRefCount. For a FlowablePublishClassic it also builds a new
     * FlowablePublishAlt, so separate calls do not share a connection.
     */
    public Flowable<T> e0() {
        return RxJavaPlugins.onAssembly(new FlowableRefCount<>(d0()));
    }
}
