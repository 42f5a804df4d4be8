package stub.backend;

/**
 * Test code only: what Alipay's notice of a completed payment would make the backend record. The
 * app and the backend stand-in never pay an Alipay order themselves.
 */
public final class AlipayPaid {

    private AlipayPaid() {
    }

    /** Marks the user's newest unpaid order paid: a recharge credits the balance, VIP sets the level. */
    public static void newestOrder(BackendServer server, int userId) {
        Store s = server.store;
        synchronized (s) {
            for (int i = s.orders.size() - 1; i >= 0; i--) {
                Store.Order o = s.orders.get(i);
                if (o.userId != userId || o.status != 0) continue;
                o.status = 1;
                Store.User u = s.users.get(userId);
                if (o.orderType == 1) u.balance += o.amount;
                if (o.orderType == 6) u.level = Math.max(u.level, o.relationId);
                return;
            }
        }
        throw new IllegalStateException("no unpaid order");
    }
}
