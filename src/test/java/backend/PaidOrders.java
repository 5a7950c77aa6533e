package backend;

/** Test code only: the backend stand-in itself never becomes paid, since payment is WeChat's, which never reports paid here. */
public final class PaidOrders {

    /** Records a paid order for the registered phone and extends its membership by the given days. */
    public static void markPaid(BackendServer server, String phone, int days) {
        synchronized (server) {
            BackendServer.User u = server.users.get(phone);
            if (u == null) throw new IllegalArgumentException("unknown phone " + phone);
            BackendServer.Order o = new BackendServer.Order();
            o.no = server.orderNo();
            o.phone = phone;
            o.typeId = "0";
            o.body = days + "天会员";
            o.totalFee = "0";
            o.paid = true;
            server.orders.put(o.no, o);
            u.vipUntil = Math.max(u.vipUntil, System.currentTimeMillis()) + days * BackendServer.DAY;
            u.vipName = o.body;
            u.vipTypeId = o.typeId;
        }
    }
}
