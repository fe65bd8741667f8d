// Stands in for the payment gateway and its sibling servers (upgrade, goods list, library gateway.in, downloads, MQTT pushes) on 127.0.0.1:80, and over HTTPS on 127.0.0.1:443.
package gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.conscrypt.Conscrypt;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * 网关替身：登录、收款、查单、账单、退款、统计、交班、卡券、推送设置（Constants.IP），
 * 定向升级（Constants.OLDIP）、商品列表（club.merchant.example）、库的 gateway.in（XML）和安装包下载。
 * 两个支付网关（Constants.IP、库的 S.IP）走 HTTPS：443 端口用 JDK 的 keytool 生成的自签证书
 * （target/gateway-tls.p12，可用 -Dgateway.keystore 指定），本 JVM 以它为信任库。
 * 数据来自 stubs/gateway/data.json（可用 -Dgateway.data 指定），订单等只存在内存里，stop() 后清空。
 */
public class GatewayServer {
    private static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final DateTimeFormatter SHOW = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String DOWNLOAD = "http://update.updatehub.example/download/";
    private static final String BROKER = "tcp://127.0.0.1:1883";

    private static final char[] STORE_PASS = "gateway".toCharArray();

    private static HttpServer server;
    private static HttpsServer tls;
    private static ExecutorService executor;
    private static Process broker;
    private static MqttClient mqtt;
    private static JSONObject data;
    private static final List<JSONObject> orders = new ArrayList<>();
    private static final List<JSONObject> shifts = new ArrayList<>();
    private static final Map<String, String> mqttStatus = new HashMap<>();
    private static long seq;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("gateway stand-in on 127.0.0.1:80 and :443 (HTTPS), MQTT on 127.0.0.1:1883");
        Thread.currentThread().join();
    }

    /** 启动（重复调用无副作用）；1883 端口没人听时先起 mosquitto。 */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        ensureBroker();
        data = JSON.parseObject(Files.readString(Paths.get(System.getProperty("gateway.data", "stubs/gateway/data.json")), StandardCharsets.UTF_8));
        orders.clear();
        shifts.clear();
        mqttStatus.clear();
        // 绑定到 hosts 文件给网关主机名的地址（stubs/hosts 里是 127.0.0.1）
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("api.paygate.example"), 80), 0);
        server.createContext("/", GatewayServer::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        tls = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("api.paygate.example"), 443), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        tls.createContext("/", GatewayServer::handle);
        tls.setExecutor(executor);
        tls.start();
    }

    /** 证书的主机名是两个网关的；客户端（本 JVM 的默认 SSLContext）信任同一个文件。 */
    private static SSLContext tlsContext() throws IOException {
        File store = new File(System.getProperty("gateway.keystore", "target/gateway-tls.p12"));
        if (!store.exists()) {
            store.getAbsoluteFile().getParentFile().mkdirs();
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "gateway", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=api.paygate.example", "-ext", "SAN=dns:api.paygate.example,dns:front.payment.example",
                    "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", new String(STORE_PASS))
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            try {
                if (keytool.waitFor() != 0) throw new IOException("keytool failed for " + store);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        System.setProperty("javax.net.ssl.trustStore", store.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(STORE_PASS));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, STORE_PASS);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, STORE_PASS);
            // Robolectric 把 Conscrypt 放在提供者首位，JDK 自己的 TLS 服务端在它之下初始化不了，服务端也用 Conscrypt
            SSLContext context = SSLContext.getInstance("TLS", Conscrypt.newProvider());
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            tls.stop(0);
            executor.shutdownNow();
            server = null;
            tls = null;
        }
        if (mqtt != null) {
            try {
                if (mqtt.isConnected()) mqtt.disconnect();
                mqtt.close();
            } catch (MqttException ignored) {
            }
            mqtt = null;
        }
        if (broker != null) {
            broker.destroy();
            broker = null;
        }
    }

    /** 改某个应用的最新版本（appCode: skxjlcjAndroid 或 ANDROID-MOBILE-plugnewsi），供测试“有/无新版本、强制升级”。 */
    public static synchronized void setLatestVersion(String appCode, String version, boolean forced) {
        JSONObject app = data.getJSONObject("apps").getJSONObject(appCode);
        app.put("version", version);
        app.put("forced", forced);
    }

    /**
     * 顾客扫商户收款码付款：记一笔已支付订单；商户推送状态为 "1" 时把 PushContent 发到
     * merchant/商户号 和 operator/商户号/操作员号。payType: WXPAY / ALIPAY / MPAY。返回订单号。
     */
    public static synchronized String customerPays(String merchantCode, String operatorId, String amount, String payType) throws MqttException {
        JSONObject m = merchant("merchantCode", merchantCode);
        if (m == null) throw new IllegalArgumentException("no merchant " + merchantCode);
        JSONObject o = newOrder(m, operatorId, "q" + TS.format(LocalDateTime.now()) + (++seq), money(amount), payType);
        paid(o);
        orders.add(o);
        if ("1".equals(mqttStatus.get(merchantCode))) {
            JSONObject c = new JSONObject();
            c.put("orderNo", o.get("outTradeNo"));
            c.put("discountableAmount", o.get("discountAmount"));
            c.put("totalAmount", o.get("totalAmount"));
            c.put("receiptAmount", o.get("receiptAmount"));
            c.put("tradeTime", show(o.getString("payTime")));
            c.put("cashierName", o.get("cashierName"));
            c.put("merchantName", o.get("merchantName"));
            c.put("payType", List.of("WXPAY", "ALIPAY", "MPAY").indexOf(payType)); // 0微信、1支付宝、2会员卡
            publish("merchant/" + merchantCode, c);
            if (operatorId != null) publish("operator/" + merchantCode + "/" + operatorId, c);
        }
        return o.getString("outTradeNo");
    }

    // ---------------- HTTP ----------------

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/download/")) {
                download(ex, path.substring("/download/".length()));
                return;
            }
            // 两个支付网关只在 HTTPS 上答
            if ((path.startsWith("/open/") || path.endsWith("/gateway.in")) && !(ex instanceof HttpsExchange)) {
                send(ex, 404, "text/plain", "https only".getBytes());
                return;
            }
            Map<String, String> p = params(ex);
            String answer;
            String type = "application/json;charset=UTF-8";
            synchronized (GatewayServer.class) {
                if (path.startsWith("/open/")) {
                    answer = open(path.substring("/open/".length()), p).toJSONString();
                } else if (path.endsWith("/directionalUpgrade.in")) {
                    answer = upgrade(p).toJSONString();
                } else if (path.endsWith("/clubGoodsList.htm")) {
                    answer = goods(p).toJSONString();
                } else if (path.endsWith("/gateway.in")) {
                    answer = ebill(p);
                    type = "text/xml;charset=UTF-8";
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes());
                    return;
                }
            }
            send(ex, 200, type, answer.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : ((q == null ? "" : q) + "&" + body).split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? part : part.substring(0, i), StandardCharsets.UTF_8);
            p.put(k, i < 0 ? "" : URLDecoder.decode(part.substring(i + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // ---------------- Constants.IP: /open/... ----------------

    private static JSONObject open(String op, Map<String, String> p) throws Exception {
        if (op.equals("login")) return login(p);
        JSONObject m = merchant("appId", p.get("appId"));
        if (m == null) return fail("商户不存在", "MERCHANT_NOT_EXIST");
        if (!sign(p, m.getString("key")).equals(p.get("sign"))) return fail("签名错误", "SIGN_ERROR");
        String mc = m.getString("merchantCode");
        if (p.containsKey("merchantCode") && !mc.equals(p.get("merchantCode"))) return fail("商户号不匹配", "MERCHANT_MISMATCH");
        switch (op) {
            case "pay": return pay(m, p);
            case "pay/query": return query(mc, p);
            case "bill": return bill(mc, p);
            case "refund": return refund(mc, p);
            case "statistics/trade": {
                JSONObject r = ok("查询成功");
                r.put("statistics", statistics(m, p.get("operatorId"), ts(p.get("beginDate"), p.get("beginTime")), ts(p.get("endDate"), p.get("endTime"))));
                return r;
            }
            case "shiftlog/save": {
                String opId = p.get("operatorId");
                JSONObject s = statistics(m, opId, ts(p.get("signInTime"), ""), ts(p.get("signOutTime"), ""));
                s.put("signInTime", show(p.get("signInTime")));
                s.put("signOutTime", show(p.get("signOutTime")));
                s.put("cashierId", opId);
                s.put("cashierName", operatorName(m, opId));
                shifts.add(s);
                return ok("交班记录已保存");
            }
            case "shiftlog/query": {
                String b = ts(p.get("signInTime"), ""), e = ts(p.get("signOutTime"), "");
                List<JSONObject> hit = new ArrayList<>();
                for (JSONObject s : shifts) {
                    String out = ts(s.getString("signOutTime"), "");
                    if (mc.equals(s.getString("merchantCode")) && out.compareTo(b) >= 0 && out.compareTo(e) <= 0) hit.add(s);
                }
                hit.sort(Comparator.comparing((JSONObject s) -> ts(s.getString("signOutTime"), "")).reversed());
                JSONObject r = ok("查询成功");
                r.put("shiftLogs", hit);
                return r;
            }
            case "coupon/giftQuery":
            case "coupon/giftConsume": return coupon(m, p.get("couponNo"), op.endsWith("Consume"));
            case "merchant/merchantMQTTConfig":
                mqttStatus.put(mc, p.get("status"));
                return ok("设置成功");
            default: return fail("接口不存在", "METHOD_NOT_EXIST");
        }
    }

    private static JSONObject login(Map<String, String> p) {
        for (Object mo : data.getJSONArray("merchants")) {
            JSONObject m = (JSONObject) mo;
            for (Object oo : m.getJSONArray("operators")) {
                JSONObject u = (JSONObject) oo;
                if (u.getString("userName").equals(p.get("userName")) && u.getString("passWord").equals(p.get("passWord"))) {
                    JSONObject r = ok("登录成功");
                    for (String k : new String[]{"merchantCode", "merchantName", "appId", "key"}) r.put(k, m.get(k));
                    for (String k : new String[]{"operatorId", "operatorName", "role"}) r.put(k, u.get(k));
                    return r;
                }
            }
        }
        return fail("用户名或密码错误", "LOGIN_FAIL");
    }

    private static JSONObject pay(JSONObject m, Map<String, String> p) {
        String mc = m.getString("merchantCode"), no = p.get("outTradeNo"), code = p.get("authCode");
        BigDecimal amount = money(p.get("totalAmount"));
        if (no == null || code == null || amount == null || amount.signum() <= 0) return fail("支付参数错误", "INVALID_PARAMETER");
        if (find(mc, "outTradeNo", no) != null) return fail("订单号重复", "ORDER_DUPLICATE");
        String type = channel(m, code);
        if (type == null) return fail("付款码无效,请重新扫码", "AUTH_CODE_INVALID");
        JSONObject o = newOrder(m, p.get("operatorId"), no, amount, type);
        o.put("orderRemark", p.get("orderRemark"));
        o.put("goodsDetail", p.get("goodsDetail"));
        orders.add(o);
        // 超过限额要顾客输密码：先答 USER_PAYING，之后的 pay/query 才算付成功
        if (amount.compareTo(data.getBigDecimal("userPayingAbove")) > 0) return fail("等待用户输入支付密码", "USER_PAYING");
        paid(o);
        return ok("支付成功", o);
    }

    /** 微信、支付宝按付款码前缀和长度（16~24 位，同 SomeUtils.isWXorAli）；会员卡按 data.json 里的卡号。 */
    private static String channel(JSONObject m, String code) {
        for (Object c : m.getJSONArray("memberCards")) {
            if (code.equals(((JSONObject) c).getString("cardNo"))) return "MPAY";
        }
        if (code.length() < 16 || code.length() > 24) return null;
        String prefix = code.substring(0, 2);
        if (data.getJSONArray("wxPrefixes").contains(prefix)) return "WXPAY";
        if (data.getJSONArray("aliPrefixes").contains(prefix)) return "ALIPAY";
        return null;
    }

    private static JSONObject query(String mc, Map<String, String> p) {
        JSONObject o = p.get("outTransactionId") != null ? find(mc, "outTransactionId", p.get("outTransactionId")) : find(mc, "outTradeNo", p.get("outTradeNo"));
        if (o == null) return fail("订单不存在", "ORDER_NOT_EXIST");
        if ("NOTPAY".equals(o.getString("orderStatus"))) paid(o); // 顾客已输完密码
        return ok("查询成功", o);
    }

    private static JSONObject bill(String mc, Map<String, String> p) {
        String b = p.getOrDefault("billBeginTime", ""), e = p.getOrDefault("billEndTime", "99999999999999");
        List<String> types = list(p.get("payType")), status = list(p.get("orderStatus"));
        String no = p.get("outTradeNo"), op = p.get("operatorId");
        List<JSONObject> hit = new ArrayList<>();
        for (JSONObject o : orders) {
            String t = o.getString("payTime");
            if (mc.equals(o.getString("merchantCode")) && t.compareTo(b) >= 0 && t.compareTo(e) <= 0
                    && (types.isEmpty() || types.contains(o.getString("payType")))
                    && (status.isEmpty() || status.contains(o.getString("orderStatus")))
                    && (no == null || o.getString("outTradeNo").contains(no) || no.equals(o.getString("outTransactionId")))
                    && (op == null || op.equals(o.getString("operatorId")))) hit.add(o);
        }
        hit.sort(Comparator.comparing((JSONObject o) -> o.getString("payTime")).reversed());
        int size = Integer.parseInt(p.getOrDefault("pageSize", "20")), from = (Integer.parseInt(p.getOrDefault("pageNumber", "1")) - 1) * size;
        JSONObject r = ok("查询成功");
        r.put("orderDetails", hit.subList(Math.min(Math.max(from, 0), hit.size()), Math.min(Math.max(from, 0) + size, hit.size())));
        r.put("total", hit.size());
        return r;
    }

    private static JSONObject refund(String mc, Map<String, String> p) {
        String tx = p.get("outTransactionId");
        JSONObject o = tx != null ? find(mc, "outTransactionId", tx) : find(mc, "outTradeNo", p.get("outTradeNo"));
        if (o == null) return fail("订单不存在", "ORDER_NOT_EXIST");
        if ("REFUND".equals(o.getString("orderStatus"))) return fail("订单已退款", "ORDER_REFUNDED");
        if (!"SUCCESS".equals(o.getString("orderStatus"))) return fail("订单未支付,不能退款", "ORDER_NOT_PAID");
        BigDecimal paid = o.getBigDecimal("receiptAmount");
        BigDecimal amount = tx != null ? paid : money(p.get("refundAmount")); // 按交易号退款就是全额
        if (amount == null || amount.signum() <= 0) return fail("退款金额错误", "INVALID_REFUND_AMOUNT");
        if (amount.compareTo(paid) > 0) return fail("退款金额超过订单实收金额", "REFUND_AMOUNT_TOO_LARGE");
        String refundNo = p.get("refundNo") != null ? p.get("refundNo") : "r" + TS.format(LocalDateTime.now()) + (++seq);
        o.put("orderStatus", "REFUND");
        o.put("refundNo", refundNo);
        o.put("refundAmount", amount);
        o.put("refundReason", p.get("refundReason"));
        o.put("refundTime", TS.format(LocalDateTime.now()));
        o.put("refundOperatorId", p.get("operatorId"));
        JSONObject r = ok("退款成功");
        for (String k : new String[]{"outTradeNo", "outTransactionId", "refundNo", "refundAmount", "refundReason"}) r.put(k, o.get(k));
        r.put("time", o.get("refundTime"));
        r.put("refundsStatus", "SUCCESS");
        return r;
    }

    /** 时间窗 [b, e] 内的统计：Order=下单（含未支付），Trade=支付成功，Refund=退款，Settle=Trade-Refund。 */
    private static JSONObject statistics(JSONObject m, String op, String b, String e) {
        JSONObject s = new JSONObject();
        String[] groups = {"total", "wechat", "alipay", "member"};
        for (String g : groups) {
            for (String k : new String[]{"Order", "Trade", "Refund"}) {
                s.put(g + k + "Cnt", 0);
                s.put(g + k + "Amt", BigDecimal.ZERO);
            }
        }
        String mc = m.getString("merchantCode");
        for (JSONObject o : orders) {
            if (!mc.equals(o.getString("merchantCode"))) continue;
            String g = groups[1 + List.of("WXPAY", "ALIPAY", "MPAY").indexOf(o.getString("payType"))];
            String t = o.getString("payTime");
            if ((op == null || op.equals(o.getString("operatorId"))) && t.compareTo(b) >= 0 && t.compareTo(e) <= 0) {
                add(s, g, "Order", o.getBigDecimal("totalAmount"));
                if (!"NOTPAY".equals(o.getString("orderStatus"))) add(s, g, "Trade", o.getBigDecimal("receiptAmount"));
            }
            String rt = o.getString("refundTime");
            if (rt != null && (op == null || op.equals(o.getString("refundOperatorId"))) && rt.compareTo(b) >= 0 && rt.compareTo(e) <= 0) {
                add(s, g, "Refund", o.getBigDecimal("refundAmount"));
            }
        }
        for (String g : new String[]{"total", "wechat", "alipay"}) {
            s.put(g + "SettleAmt", s.getBigDecimal(g + "TradeAmt").subtract(s.getBigDecimal(g + "RefundAmt")));
        }
        s.put("merchantCode", mc);
        s.put("merchantName", m.get("merchantName"));
        if (op != null) {
            s.put("operatorId", op);
            s.put("operatorName", operatorName(m, op));
        }
        return s;
    }

    private static void add(JSONObject s, String group, String kind, BigDecimal amount) {
        for (String g : new String[]{"total", group}) {
            s.put(g + kind + "Cnt", s.getIntValue(g + kind + "Cnt") + 1);
            s.put(g + kind + "Amt", s.getBigDecimal(g + kind + "Amt").add(amount));
        }
    }

    private static JSONObject coupon(JSONObject m, String couponNo, boolean consume) {
        JSONObject c = null;
        for (Object co : m.getJSONArray("coupons")) {
            if (((JSONObject) co).getString("couponNo").equals(couponNo)) c = (JSONObject) co;
        }
        if (c == null) return fail("优惠券不存在", "COUPON_NOT_EXIST");
        if (!consume) {
            JSONObject r = ok("查询成功");
            for (String k : new String[]{"couponNo", "couponName", "gift", "status"}) r.put(k, c.get(k));
            return r;
        }
        if (c.getIntValue("status") != 1) return fail("优惠券不可用", "COUPON_NOT_USABLE");
        c.put("status", 2);
        JSONObject r = ok("核销成功");
        for (String k : new String[]{"couponNo", "couponName", "gift"}) r.put(k, c.get(k));
        for (Object mo : m.getJSONArray("memberCards")) {
            JSONObject card = (JSONObject) mo;
            if (card.getString("cardNo").equals(c.getString("cardNo"))) {
                r.put("memberName", card.get("memberName"));
                r.put("memberMobile", card.get("memberMobile"));
            }
        }
        r.put("consumeTime", SHOW.format(LocalDateTime.now()));
        return r;
    }

    // ---------------- 升级、商品、库的 gateway.in、下载 ----------------

    private static JSONObject upgrade(Map<String, String> p) {
        JSONObject app = data.getJSONObject("apps").getJSONObject(p.get("code"));
        JSONObject obj = new JSONObject();
        if (app != null && newer(app.getString("version"), p.get("version"))) {
            obj.put("upStatus", "Y");
            obj.put("upMode", app.getBooleanValue("forced") ? "1" : "0");
            obj.put("version", app.get("version"));
            obj.put("versionUrl", DOWNLOAD + app.getString("file"));
        } else {
            obj.put("upStatus", "N");
        }
        JSONObject r = new JSONObject();
        r.put("isSuccess", "S");
        r.put("obj", obj);
        return r;
    }

    private static JSONObject goods(Map<String, String> p) {
        JSONObject m = merchant("merchantCode", p.get("merchantCode"));
        JSONObject r = new JSONObject();
        if (m == null) {
            r.put("msg", "商户不存在");
        } else {
            r.put("goodsList", m.getJSONArray("goods"));
        }
        return r;
    }

    /** 库的 CheckVersion 认的是空的 is_success（is_success.equals("")），所以成功就答空串；不是更新的版本时答客户端自己的版本号。 */
    private static String ebill(Map<String, String> p) {
        JSONObject app = data.getJSONObject("apps").getJSONObject(p.get("app_code"));
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ebill>");
        if (!"app_update_query".equals(p.get("service")) || app == null) {
            x.append("<is_success>F</is_success><error>ILLEGAL_ARGUMENT</error>");
        } else {
            String client = p.getOrDefault("client_version", "");
            boolean up = newer(app.getString("version"), client);
            x.append("<is_success></is_success>")
                    .append("<latest_version>").append(up ? app.getString("version") : client).append("</latest_version>")
                    .append("<force_update>").append(up && app.getBooleanValue("forced") ? "1" : "0").append("</force_update>")
                    .append("<download_url>").append(DOWNLOAD).append(app.getString("file")).append("</download_url>");
        }
        return x.append("</ebill>").toString();
    }

    /** 安装包：内存里按文件名生成 32KB 字节；支持 Range 续传。 */
    private static void download(HttpExchange ex, String file) throws IOException {
        boolean known = false;
        synchronized (GatewayServer.class) {
            for (Object a : data.getJSONObject("apps").values()) known |= file.equals(((JSONObject) a).getString("file"));
        }
        if (!known) {
            send(ex, 404, "text/plain", "not found".getBytes());
            return;
        }
        byte[] all = new byte[32 * 1024];
        for (int i = 0; i < all.length; i++) all[i] = (byte) (i * 31 + file.hashCode());
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = 0;
        // Only the number before the dash in a Range header is read, so bytes=100-199 still gets
        // everything from byte 100 to the end of the 32 KB body, with a Content-Range reaching the
        // last byte. An HTTP server that honours byte ranges would send only bytes 100 to 199.
        if (range != null && range.startsWith("bytes=")) from = Math.min(Integer.parseInt(range.substring(6).split("-")[0]), all.length);
        if (from > 0) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (all.length - 1) + "/" + all.length);
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(from > 0 ? 206 : 200, all.length - from);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(all, from, all.length - from);
        }
    }

    // ---------------- 工具 ----------------

    /** 与 app 的 AppLoginUtils 同一算法的独立实现：非空参数（除 sign）“名=值”排序后用 & 连接，再接 key=密钥，MD5 小写十六进制。 */
    static String sign(Map<String, String> p, String key) throws Exception {
        List<String> pairs = new ArrayList<>();
        p.forEach((k, v) -> {
            if (!k.equals("sign") && v != null && !v.isEmpty()) pairs.add(k + "=" + v);
        });
        Collections.sort(pairs);
        StringBuilder sb = new StringBuilder();
        for (String s : pairs) sb.append(s).append('&');
        sb.append("key=").append(key);
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private static JSONObject newOrder(JSONObject m, String operatorId, String outTradeNo, BigDecimal amount, String payType) {
        JSONObject o = new JSONObject();
        o.put("merchantCode", m.get("merchantCode"));
        o.put("merchantName", m.get("merchantName"));
        o.put("operatorId", operatorId);
        o.put("cashierName", operatorName(m, operatorId));
        o.put("outTradeNo", outTradeNo);
        o.put("totalAmount", amount);
        o.put("discountAmount", BigDecimal.ZERO.setScale(2));
        o.put("receiptAmount", amount);
        o.put("payType", payType);
        o.put("orderStatus", "NOTPAY");
        o.put("payTime", TS.format(LocalDateTime.now()));
        return o;
    }

    private static void paid(JSONObject o) {
        LocalDateTime now = LocalDateTime.now();
        o.put("orderStatus", "SUCCESS");
        o.put("payTime", TS.format(now));
        o.put("outTransactionId", "4" + TS.format(now) + String.format("%05d", ++seq));
    }

    private static JSONObject find(String mc, String field, String value) {
        for (JSONObject o : orders) {
            if (mc.equals(o.getString("merchantCode")) && value != null && value.equals(o.getString(field))) return o;
        }
        return null;
    }

    private static JSONObject merchant(String field, String value) {
        for (Object m : data.getJSONArray("merchants")) {
            if (((JSONObject) m).getString(field).equals(value)) return (JSONObject) m;
        }
        return null;
    }

    private static String operatorName(JSONObject m, String operatorId) {
        for (Object u : m.getJSONArray("operators")) {
            if (((JSONObject) u).getString("operatorId").equals(operatorId)) return ((JSONObject) u).getString("operatorName");
        }
        return null;
    }

    private static JSONObject ok(String msg) {
        JSONObject r = new JSONObject();
        r.put("code", "SUCCESS");
        r.put("msg", msg);
        return r;
    }

    private static JSONObject ok(String msg, JSONObject order) {
        JSONObject r = new JSONObject();
        r.putAll(order);
        r.putAll(ok(msg));
        return r;
    }

    private static JSONObject fail(String msg, String subCode) {
        JSONObject r = new JSONObject();
        r.put("code", "FAIL");
        r.put("msg", msg);
        r.put("subCode", subCode);
        r.put("subMsg", msg);
        return r;
    }

    private static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** "WXPAY, ALIPAY" → [WXPAY, ALIPAY] */
    private static List<String> list(String s) {
        List<String> l = new ArrayList<>();
        if (s != null) for (String x : s.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    /** 日期加时间只留数字，补足 14 位 yyyyMMddHHmmss。 */
    private static String ts(String date, String time) {
        String d = ((date == null ? "" : date) + (time == null ? "" : time)).replaceAll("\\D", "") + "00000000000000";
        return d.substring(0, 14);
    }

    private static String show(String ts) {
        return ts != null && ts.matches("\\d{14}") ? SHOW.format(LocalDateTime.parse(ts, TS)) : ts;
    }

    /** 版本号按点分段逐段比数字：a 比 b 新则 true。 */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(num(x, i), num(y, i));
            if (d != 0) return d > 0;
        }
        return false;
    }

    private static int num(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------- MQTT ----------------

    private static void ensureBroker() throws IOException {
        if (portOpen()) return;
        broker = new ProcessBuilder("/usr/sbin/mosquitto", "-p", "1883").redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        Process started = broker;
        Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
        for (int i = 0; i < 50 && !portOpen(); i++) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        if (!portOpen()) throw new IOException("mosquitto did not open 127.0.0.1:1883");
    }

    private static boolean portOpen() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", 1883), 300);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void publish(String topic, JSONObject content) throws MqttException {
        if (mqtt == null) mqtt = new MqttClient(BROKER, "gateway-stand-in-" + System.nanoTime(), new MemoryPersistence());
        if (!mqtt.isConnected()) {
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            mqtt.connect(options);
        }
        MqttMessage message = new MqttMessage(content.toJSONString().getBytes(StandardCharsets.UTF_8));
        message.setQos(1);
        mqtt.publish(topic, message);
    }
}
