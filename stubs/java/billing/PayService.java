/*
 * Stand-in for the payment service that CheckOrderActivity pays through. No payment can be made
 * here, so it answers unpaid; only a test's own call to setPaid makes it answer paid.
 */
package billing;

public class PayService {
    private static boolean paid = false;

    /** For tests only: the answer that pay gives from now on. */
    public static void setPaid(boolean answer) {
        paid = answer;
    }

    /** Whether the order (its JSON and sum in yuan) has been paid. */
    public static boolean pay(String order, int money) {
        return paid;
    }
}
