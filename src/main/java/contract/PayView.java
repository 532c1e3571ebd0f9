package contract;

/**
 * The injector's name for the payment dialog's view (PayDialogView).
 */
public interface PayView extends PayDialogView {
}
