package contract;

/**
 * The injector's name for the redeem-code dialog's view (AccountInfoView).
 */
public interface InputView extends AccountInfoView {
}
