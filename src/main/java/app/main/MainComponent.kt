/*
 * Dagger subcomponent carrying ActivityScope, so bindings marked with that scope are created once
 * per built component; it exposes builders and a factory for child flow components, which inherit
 * its bindings.
 */
package app.main

import app.auth.AuthFlowComponent
import app.cards.FeedUserActionComponent
import app.chat.ReportFlowComponent
import app.chatroom.di.ChatRoomComponent
import app.paygate.PayGateFlowComponent
import app.settings.BannedFragmentComponent
import com.solvovia.hole.screen.main.MainActivity
import dagger.BindsInstance
import dagger.Subcomponent
import mainflow.MainFlowComponent

/**
 * MainActivity's component: the activity's router and navigation, and the flows it hosts.
 */
@ActivityScope
@Subcomponent(modules = [MainModule::class, RouterModule::class])
interface MainComponent {

    fun getAuthComponentBuilder(): AuthFlowComponent.Builder

    fun getBannedComponentBuilder(): BannedFragmentComponent.Builder

    fun getPayGateFlowComponentBuilder(): PayGateFlowComponent.Builder

    fun getFeedUserActionComponentBuilder(): FeedUserActionComponent.Builder

    fun getChatRoomComponentFactory(): ChatRoomComponent.Factory

    fun getReportFlowComponentBuilder(): ReportFlowComponent.ReportFlowComponentBuilder

    fun getMainFlowComponentBuilder(): MainFlowComponent.Builder

    /**
     * Fills the injected members of a MainActivity from this graph.
     */
    fun inject(activity: MainActivity)

    /**
     * activity() binds the MainActivity that MainModule and RouterModule providers ask for; the
     * module setters accept caller-built instances, which matters for RouterModule since each of
     * its instances holds its own Cicerone.
     */
    @Subcomponent.Builder
    interface Builder {
        fun mainModule(module: MainModule): Builder
        fun routerModule(module: RouterModule): Builder

        @BindsInstance
        fun activity(activity: MainActivity): Builder

        fun build(): MainComponent
    }
}
