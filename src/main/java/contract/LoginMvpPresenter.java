package contract;

/**
 * The injector's name for the presenter of the sign-in dialog. V only tags the injection point.
 */
public interface LoginMvpPresenter<V> extends LoginPresenterContract<LoginView> {
}
