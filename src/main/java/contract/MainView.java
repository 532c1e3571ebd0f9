package contract;

/**
 * The injector's name for the main screen's view (AccountView).
 */
public interface MainView extends AccountView {
}
