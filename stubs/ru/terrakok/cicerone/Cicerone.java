// Stand-in for Cicerone 5 (ru.terrakok.cicerone), a library that is not served here: the members this app calls, written from its callers.
package ru.terrakok.cicerone;

/** Pairs a router with the holder that its host sets the navigator on. */
public class Cicerone<T extends BaseRouter> {
    private final T router;

    private Cicerone(T router) {
        this.router = router;
    }

    public static <T extends BaseRouter> Cicerone<T> create(T router) {
        return new Cicerone<>(router);
    }

    public NavigatorHolder getNavigatorHolder() {
        return router.navigatorHolder;
    }

    public T getRouter() {
        return router;
    }
}
