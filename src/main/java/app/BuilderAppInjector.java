package app;

/**
 * The application's injector: the component that Hilt_BuilderApp takes from its manager.
 */
public interface BuilderAppInjector {
}
