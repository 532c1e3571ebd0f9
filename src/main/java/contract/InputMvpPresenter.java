package contract;

/**
 * The injector's name for the presenter of the redeem-code dialog. V only tags the injection point.
 */
public interface InputMvpPresenter<V> extends AccountInfoContract<AccountInfoView> {
}
