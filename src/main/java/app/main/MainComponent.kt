package app.main

import app.auth2.AuthFlowComponent
import app.cards.FeedUserActionComponent
import app.chat.ReportFlowComponent
import app.chatroom.di.ChatRoomComponent
import app.matching.MainFlowComponent
import app.paygate.PayGateFlowComponent
import app.settings.BannedFragmentComponent
import com.solvovia.hole.screen.main.MainActivity

/**
 * Each getter's return type, not its name, tells which child component it yields.
 */
interface MainComponent {

    fun getAuthComponentBuilder(): AuthFlowComponent.Builder

    fun getSettingsComponentBuilder(): BannedFragmentComponent.Builder

    fun getProfileComponentBuilder(): PayGateFlowComponent.Builder

    fun getCardsComponentBuilder(): FeedUserActionComponent.Builder

    /**
     * Returns a Factory rather than a Builder.
     */
    fun getGiftsComponentBuilder(): ChatRoomComponent.Factory

    fun getChatComponentBuilder(): ReportFlowComponent.Builder

    fun getMatchingComponentBuilder(): MainFlowComponent.MatchingComponentBuilder

    fun inject(activity: MainActivity)

    /**
     * Each setter returns the builder so calls chain before build().
     */
    interface Builder {
        fun setMainModule(module: MainModule): Builder
        fun setRouterModule(module: RouterModule): Builder
        fun activity(activity: MainActivity): Builder

        fun build(): MainComponent
    }
}
