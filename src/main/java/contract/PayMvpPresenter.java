package contract;

/**
 * The injector's name for the presenter of the payment dialog. V only tags the injection point.
 */
public interface PayMvpPresenter<V> extends AccountContract<PayDialogView> {
}
