package contract;

/**
 * The injector's name for the payment dialog's view (AccountView2).
 */
public interface PayView extends AccountView2 {
}
