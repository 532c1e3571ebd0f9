package billing;

/**
 * Receiver of Play Billing events for the restore-purchase flow (which the screen keeps hidden).
 */
public interface BillingListener {
}
