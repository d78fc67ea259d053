/*
 * Stand-in for the Melnorex REST server and its Keycloak login server, which this machine cannot
 * reach. It serves, on 127.0.0.1 only, the endpoints the app calls: /api/config.json, the OpenID
 * token and logout endpoints (password, refresh_token, client_credentials and token-exchange
 * grants), /v1/useraccount, /subscribe, the online-backup endpoints (a backup leaves its setup, with
 * the counts and size of what a frame stand-in uploaded into it) and the subscription claim and
 * subscription-manager endpoints, /v1/managed-pairings. Accounts, tokens, backups, the frames and
 * clients paired to an account and the frame grants live in memory. It also serves calendar files
 * (/calendars/<name>, put with putCalendar) for the iCal links a calendar setup checks.
 * The app's strings (res/values/strings_api.xml) point at DEFAULT_PORT; start(0) takes a free port.
 * Run alone: java net.melnorex.serverstub.ApiServerStandIn [port].
 */
package net.melnorex.serverstub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.melnorex.billingstub.BillingStandIn;
import net.melnorex.framestub.FrameStandIn;
import net.melnorex.protocol.PBMediaTransfer;

/**
 * Unlike Keycloak, whose access and refresh tokens are signed JWTs that a resource server can
 * check on its own, every token in this stub is a random UUID that means something only as a key
 * in this object's in-memory maps, so a reset or a new instance makes every earlier token unknown.
 */
public class ApiServerStandIn {

    /** The port in strings_api.xml. */
    public static final int DEFAULT_PORT = 18765;
    private static final String TOKEN_PATH = "/auth/realms/melnorex/protocol/openid-connect/token";
    private static final String LOGOUT_PATH = "/auth/realms/melnorex/protocol/openid-connect/logout";
    private static final String BACKUP_PATH = "/v1/online-backup/client/";
    private static final String FRAMES_PATH = "/subscription-manager/subscription/frame";
    private static final String PAIRINGS_PATH = "/v1/managed-pairings/";

    private static final String STOP_PROPERTY = "net.melnorex.serverstub.ApiServerStandIn.stop";
    private static ApiServerStandIn shared;
    private static Runnable stopShared;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    // Settings a test or the start command may change.
    public String clientId = "melnorex-app";
    public String clientSecret = "stand-in-secret";
    public long accessTokenSeconds = 300;
    public long refreshTokenSeconds = 1800;
    public int maxBackupsAllowed = 3;
    public int backupGracePeriodInSeconds = 600;
    public int maxFrameSubscriptions = 5;
    private Alert alert;

    private final Map<String, Account> accountsByEmail = new LinkedHashMap<>();
    private final Map<String, Session> accessTokens = new HashMap<>();
    private final Map<String, Session> refreshTokens = new HashMap<>();
    private final Map<String, String> idpTokens = new HashMap<>();
    private final Map<String, Purchase> purchases = new HashMap<>();
    private final Map<String, Backup> backups = new LinkedHashMap<>();
    private final Map<String, String> calendars = new LinkedHashMap<>();
    private final Map<String, JsonObject> pushSubscriptions = new HashMap<>();
    private final Map<String, Account> clientOwners = new HashMap<>();
    private final List<String> outbox = new ArrayList<>();

    private ApiServerStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server on the given port; 0 lets the system choose one. */
    public static ApiServerStandIn start(int port) throws IOException {
        return new ApiServerStandIn(port);
    }

    /**
     * The one server of this process on DEFAULT_PORT, started on first use and emptied each call.
     * A copy of this class in another class loader (another Robolectric sandbox) is stopped first.
     */
    public static synchronized ApiServerStandIn onDefaultPort() throws IOException {
        // Another sandbox's copy may have taken the port over since: this one was stopped then.
        if (shared == null || System.getProperties().get(STOP_PROPERTY) != stopShared) {
            shared = null;
            Object other = System.getProperties().get(STOP_PROPERTY);
            if (other instanceof Runnable) ((Runnable) other).run();
            // Another process on this machine (a second test run) may hold the port for a while.
            for (int attempt = 0; shared == null; attempt++) {
                try {
                    shared = start(DEFAULT_PORT);
                } catch (BindException e) {
                    if (attempt == 120) throw e;
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException interrupted) {
                        throw e;
                    }
                }
            }
            stopShared = shared::stop;
            System.getProperties().put(STOP_PROPERTY, stopShared);
        }
        shared.reset();
        return shared;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public synchronized void reset() {
        accountsByEmail.clear();
        accessTokens.clear();
        refreshTokens.clear();
        idpTokens.clear();
        purchases.clear();
        backups.clear();
        calendars.clear();
        pushSubscriptions.clear();
        clientOwners.clear();
        outbox.clear();
        alert = null;
    }

    // ---- settings --------------------------------------------------------------------------

    /** Sets the alert of /api/config.json; type is none, info, warn or stop. */
    public synchronized void setAlert(String type, String title, String message) {
        alert = new Alert();
        alert.id = UUID.randomUUID().toString();
        alert.type = type;
        alert.localizedTitle = title;
        alert.localizedMessage = message;
        alert.localizedButtonText = "OK";
    }

    /** Creates a verified account directly, as an administrator would. */
    public synchronized void addAccount(String email, String password, String firstName, String lastName) {
        Account account = new Account(email, password, firstName, lastName, false);
        account.emailVerified = true;
        accountsByEmail.put(email.toLowerCase(), account);
    }

    public synchronized boolean hasAccount(String email) {
        return accountsByEmail.containsKey(email.toLowerCase());
    }

    /** The e-mail of the account the client (a phone's peer id) is registered with, or null. */
    public synchronized String clientOwner(String peerId) {
        Account owner = clientOwners.get(peerId);
        return owner == null ? null : owner.email;
    }

    /** Marks the account verified, as its verification link would. */
    public synchronized void verifyEmail(String email) {
        accountsByEmail.get(email.toLowerCase()).emailVerified = true;
    }

    /** The mails the server has sent, as "kind:email". */
    public synchronized List<String> sentMails() {
        return new ArrayList<>(outbox);
    }

    /** Ends every session of the account, so its tokens are no longer active. */
    public synchronized void endSessions(String email) {
        Account account = accountsByEmail.get(email.toLowerCase());
        accessTokens.values().removeIf(session -> session.account == account);
        refreshTokens.values().removeIf(session -> session.account == account);
    }

    /** An identity-provider token that token exchange accepts for the given e-mail. */
    public synchronized void addIdpToken(String issuer, String subjectToken, String email) {
        idpTokens.put(issuer + " " + subjectToken, email.toLowerCase());
    }

    /** A store purchase that the claim endpoint accepts, paid until paidUntil; its product is the one the billing flow bought. */
    public synchronized void addPurchase(String purchaseToken, Instant paidUntil) {
        Purchase purchase = new Purchase();
        purchase.paidUntil = paidUntil;
        purchases.put(purchaseToken, purchase);
    }

    /** Gives the account an active subscription, as a claimed purchase would. */
    public synchronized void setSubscription(String email, String productId, Instant paidUntil) {
        Account account = accountsByEmail.get(email.toLowerCase());
        account.subscription = new Subscription("ACTIVE", "plus", productId, null, paidUntil, null);
    }

    public synchronized String subscriptionState(String email) {
        return accountsByEmail.get(email.toLowerCase()).subscription.subscriptionState;
    }

    public synchronized List<String> premiumFrames(String email) {
        return new ArrayList<>(accountsByEmail.get(email.toLowerCase()).premiumFrames);
    }

    public synchronized JsonObject pushSubscription(String deviceId) {
        return pushSubscriptions.get(deviceId);
    }

    /** Serves icsText at /calendars/name and returns its URL. */
    public synchronized String putCalendar(String name, String icsText) {
        calendars.put(name, icsText);
        return baseUrl() + "calendars/" + name;
    }

    /** Backup ids of the account, in creation order. */
    public synchronized List<String> backupIds(String email) {
        List<String> ids = new ArrayList<>();
        for (Backup backup : backups.values()) {
            if (backup.account.email.equalsIgnoreCase(email)) ids.add(backup.identifiers.backupId);
        }
        return ids;
    }

    // ---- dispatch --------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String body = read(exchange.getRequestBody());
            synchronized (this) {
                reply = route(exchange, exchange.getRequestMethod(), exchange.getRequestURI().getPath(), body);
            }
        } catch (RuntimeException e) {
            reply = problem(400, "error:bad-request", "Bad request", String.valueOf(e.getMessage()));
        }
        byte[] bytes = reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
        if (reply.body != null) exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply route(HttpExchange exchange, String method, String path, String body) {
        if (path.equals("/api/config.json") && method.equals("GET")) {
            JsonObject config = new JsonObject();
            if (alert != null) config.add("alert", gson.toJsonTree(alert));
            return new Reply(200, config.toString());
        }
        if (path.startsWith("/calendars/") && method.equals("GET")) {
            String ics = calendars.get(path.substring("/calendars/".length()));
            return ics == null ? problem(404, "error:not-found", "Not found", path) : new Reply(200, ics);
        }
        if (path.equals(TOKEN_PATH) && method.equals("POST")) {
            return token(exchange, form(body));
        }
        if (path.equals(LOGOUT_PATH) && method.equals("POST")) {
            if (!clientId.equals(form(body).get("client_id"))) return oauthError(401, "invalid_client", "Invalid client or Invalid client credentials");
            Session session = refreshTokens.remove(String.valueOf(form(body).get("refresh_token")));
            if (session == null) return oauthError(400, "invalid_grant", "Invalid refresh token");
            accessTokens.values().removeIf(s -> s.sessionId.equals(session.sessionId));
            return new Reply(204, null);
        }
        if (path.equals("/subscribe") && method.equals("POST")) {
            JsonObject push = gson.fromJson(body, JsonObject.class);
            if (push == null || !push.has("fcmToken") || !push.has("deviceID")) {
                return problem(400, "error:bad-request", "Bad request", "fcmToken and deviceID are required");
            }
            pushSubscriptions.put(push.get("deviceID").getAsString(), push);
            return new Reply(200, null);
        }
        if (path.equals("/v1/useraccount") && method.equals("POST")) {
            if (bearer(exchange) == null) return unauthorized();
            return createAccount(gson.fromJson(body, CreateRequest.class));
        }
        if (path.equals("/v1/useraccount/reset-password") && method.equals("POST")) {
            if (bearer(exchange) == null) return unauthorized();
            String email = gson.fromJson(body, JsonObject.class).get("email").getAsString();
            if (!accountsByEmail.containsKey(email.toLowerCase())) {
                return problem(404, "error:not-found-keycloak", "Not found", "No account with this e-mail");
            }
            outbox.add("reset-password:" + email.toLowerCase());
            return new Reply(204, null);
        }
        if (path.startsWith("/v1/useraccount") || path.startsWith(PAIRINGS_PATH) || path.startsWith(BACKUP_PATH) || path.startsWith(FRAMES_PATH)) {
            Session session = bearer(exchange);
            if (session == null || session.account == null) return unauthorized();
            if (path.startsWith("/v1/useraccount")) return account(session, method, path, body);
            if (path.startsWith(PAIRINGS_PATH)) return pairings(session.account, method, path.substring(PAIRINGS_PATH.length()), body);
            if (path.startsWith(BACKUP_PATH)) return backup(session.account, method, path.substring(BACKUP_PATH.length()), body);
            return frames(session.account, method, path, body);
        }
        return problem(404, "error:not-found", "Not found", method + " " + path);
    }

    // ---- OpenID ----------------------------------------------------------------------------

    private Reply token(HttpExchange exchange, Map<String, String> form) {
        String grantType = String.valueOf(form.get("grant_type"));
        // Every grant but client_credentials names the public client in client_id.
        if (!grantType.equals("client_credentials") && !clientId.equals(form.get("client_id"))) {
            return oauthError(401, "invalid_client", "Invalid client or Invalid client credentials");
        }
        switch (grantType) {
            case "password": {
                Account account = accountsByEmail.get(String.valueOf(form.get("username")).toLowerCase());
                if (account == null || !account.password.equals(form.get("password"))) {
                    return oauthError(401, "invalid_grant", "Invalid user credentials");
                }
                return tokens(account);
            }
            case "refresh_token": {
                // Keycloak by default lets a refresh token be used again until it expires; this
                // stub removes it on first use, so a second refresh with the same token fails with
                // invalid_grant.
                Session session = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
                if (session == null || session.expiresAt < System.currentTimeMillis()) {
                    return oauthError(400, "invalid_grant", "Token is not active");
                }
                // Keycloak leaves the access tokens it issued earlier valid until they expire when
                // a refresh token is used; this stub drops every access token of the refreshed
                // session at once.
                accessTokens.values().removeIf(s -> s.sessionId.equals(session.sessionId));
                // Keycloak keeps the same user session, and so the same session_state, across
                // refreshes; here tokens(...) starts a new session id on each refresh.
                return tokens(session.account);
            }
            case "client_credentials": {
                String expected = "Basic " + Base64.getEncoder().encodeToString((clientId + ":" + clientSecret).getBytes(StandardCharsets.UTF_8));
                if (!expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                    return oauthError(401, "unauthorized_client", "Invalid client or Invalid client credentials");
                }
                Session session = new Session(null, accessTokenSeconds);
                String accessToken = UUID.randomUUID().toString();
                accessTokens.put(accessToken, session);
                TokenResponse response = new TokenResponse();
                response.accessToken = accessToken;
                response.expiresIn = accessTokenSeconds;
                response.tokenType = "Bearer";
                return new Reply(200, gson.toJson(response));
            }
            case "urn:ietf:params:oauth:grant-type:token-exchange": {
                // Keycloak checks an external subject token with the identity provider it names;
                // this stub accepts it only when addIdpToken registered that exact issuer and
                // token pair. The e-mail it yields is already lower-case, because addIdpToken
                // stores it that way, so it can key accountsByEmail directly.
                String email = idpTokens.get(form.get("subject_issuer") + " " + form.get("subject_token"));
                if (email == null) return oauthError(400, "invalid_token", "Invalid token");
                Account account = accountsByEmail.get(email);
                if (account == null) {
                    // The first sign-in through an identity provider creates the account.
                    account = new Account(email, UUID.randomUUID().toString(), null, null, false);
                    account.emailVerified = true;
                    accountsByEmail.put(email, account);
                }
                return tokens(account);
            }
            default:
                return oauthError(400, "unsupported_grant_type", "Unsupported grant_type");
        }
    }

    private Reply tokens(Account account) {
        Session session = new Session(account, accessTokenSeconds);
        Session refresh = new Session(account, refreshTokenSeconds);
        refresh.sessionId = session.sessionId;
        TokenResponse response = new TokenResponse();
        response.accessToken = UUID.randomUUID().toString();
        response.refreshToken = UUID.randomUUID().toString();
        response.expiresIn = accessTokenSeconds;
        response.refreshExpiresIn = refreshTokenSeconds;
        response.tokenType = "Bearer";
        response.sessionState = session.sessionId;
        // This stub returns the same scope whatever the request asked for, and it sends no
        // id_token even though openid is listed. Keycloak answers with the scopes it granted and
        // adds an ID token when openid is requested.
        response.scope = "openid email profile";
        accessTokens.put(response.accessToken, session);
        refreshTokens.put(response.refreshToken, refresh);
        return new Reply(200, gson.toJson(response));
    }

    private Session bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) return null;
        Session session = accessTokens.get(header.substring(7));
        if (session == null || session.expiresAt < System.currentTimeMillis()) return null;
        return session;
    }

    // ---- accounts --------------------------------------------------------------------------

    private Reply createAccount(CreateRequest request) {
        String email = request.email == null ? "" : request.email.trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return problem(400, "error:invalid-email", "Invalid e-mail", "The e-mail address is not valid");
        }
        if (request.password == null || request.password.length() < 8) {
            return problem(400, "error:invalid-password", "Invalid password", "The password needs at least 8 characters");
        }
        if (accountsByEmail.containsKey(email.toLowerCase())) {
            return problem(409, "error:conflict", "Conflict", "An account with this e-mail exists");
        }
        Account account = new Account(email, request.password, request.firstName, request.lastName, request.marketingAccept);
        accountsByEmail.put(email.toLowerCase(), account);
        outbox.add("verify-email:" + email.toLowerCase());
        return new Reply(200, gson.toJson(account.profile()));
    }

    private Reply account(Session session, String method, String path, String body) {
        Account account = session.account;
        switch (method + " " + path) {
            case "GET /v1/useraccount":
                return new Reply(200, gson.toJson(account.profile()));
            case "PUT /v1/useraccount": {
                Profile update = gson.fromJson(body, Profile.class);
                account.firstName = update.firstName;
                account.lastName = update.lastName;
                account.displayName = update.displayName;
                account.marketingAccept = update.marketingAccept;
                return new Reply(200, gson.toJson(account.profile()));
            }
            case "DELETE /v1/useraccount":
                endSessions(account.email);
                clientOwners.values().removeIf(owner -> owner == account);
                accountsByEmail.remove(account.email.toLowerCase());
                backups.values().removeIf(backup -> backup.account == account);
                return new Reply(204, null);
            case "POST /v1/useraccount/resend-verify-email":
                if (account.emailVerified) {
                    return problem(400, "error:already-verified", "Already verified", "The e-mail is already verified");
                }
                outbox.add("verify-email:" + account.email.toLowerCase());
                return new Reply(204, null);
            case "POST /v1/useraccount/subscription/claim": {
                String token = gson.fromJson(body, JsonObject.class).get("subscriptionToken").getAsString();
                Purchase purchase = purchases.get(token);
                BillingStandIn.BasePlan plan = BillingStandIn.purchasedPlan(token);
                // As the app reads it: 404 the store knows no such purchase, 409 another account holds it.
                if (purchase == null) {
                    return problem(404, "error:unknown-subscription-token", "Unknown subscription", "The store knows no such purchase");
                }
                if (purchase.owner != null && purchase.owner != account) {
                    return problem(409, "error:subscription-already-claimed", "Subscription already claimed", "Another account holds this purchase");
                }
                purchase.owner = account;
                // The product and base plan are the ones the billing flow bought under this token, as Google Play tells the server.
                account.subscription = new Subscription(purchase.paidUntil.isAfter(Instant.now()) ? "ACTIVE" : "NONE", "plus", plan.productId,
                        plan.basePlanId, purchase.paidUntil, token);
                return new Reply(204, null);
            }
            default:
                return problem(404, "error:not-found", "Not found", method + " " + path);
        }
    }

    // ---- frames and clients of an account -------------------------------------------------

    private Reply pairings(Account account, String method, String path, String body) {
        if (path.equals("frames") && method.equals("GET")) {
            JsonObject frames = new JsonObject();
            frames.add("frames", gson.toJsonTree(new ArrayList<>(account.frames.values())));
            return new Reply(200, frames.toString());
        }
        if (path.equals("frames") && method.equals("POST")) {
            gson.fromJson(body, JsonObject.class).getAsJsonArray("frames").forEach(frame ->
                    account.frames.put(frame.getAsJsonObject().get("peerId").getAsString(), frame.getAsJsonObject()));
            return new Reply(204, null);
        }
        if (path.equals("client") && method.equals("POST")) {
            String peerId = gson.fromJson(body, JsonObject.class).get("peerId").getAsString();
            Account owner = clientOwners.get(peerId);
            if (owner != null && owner != account) {
                return problem(409, "error:conflict", "Conflict", "The client belongs to another account");
            }
            clientOwners.put(peerId, account);
            return new Reply(204, null);
        }
        if (path.startsWith("client/") && method.equals("DELETE") && clientOwners.get(path.substring(7)) == account) {
            clientOwners.remove(path.substring(7));
            return new Reply(204, null);
        }
        if (path.startsWith("frame/") && method.equals("DELETE") && account.frames.remove(path.substring(6)) != null) {
            return new Reply(204, null);
        }
        return problem(404, "error:not-found", "Not found", method + " " + path);
    }

    public synchronized List<String> accountFrames(String email) {
        return new ArrayList<>(accountsByEmail.get(email.toLowerCase()).frames.keySet());
    }

    // ---- online backup ---------------------------------------------------------------------

    private Reply backup(Account account, String method, String path, String body) {
        if (path.equals("account-status") && method.equals("GET")) {
            JsonObject status = new JsonObject();
            status.addProperty("maxBackupsAllowed", account.isSubscribed() ? maxBackupsAllowed : 0);
            status.addProperty("backupGracePeriodInSeconds", backupGracePeriodInSeconds);
            List<Backup> own = new ArrayList<>();
            for (Backup backup : backups.values()) {
                if (backup.account == account) own.add(backup.withUpload());
            }
            status.add("backups", gson.toJsonTree(own));
            return new Reply(200, status.toString());
        }
        if (path.equals("backup") && method.equals("POST")) {
            if (!account.isSubscribed()) {
                return problem(403, "error:no-subscription", "Forbidden", "Online backup needs a subscription");
            }
            if (backupIds(account.email).size() >= maxBackupsAllowed) {
                return problem(400, "error:too-many-backups-for-account", "Too many backups", "The account has reached its backup limit");
            }
            JsonObject request = gson.fromJson(body, JsonObject.class);
            Backup backup = new Backup();
            backup.account = account;
            backup.identifiers = new Identifiers();
            backup.identifiers.accountId = account.id;
            backup.identifiers.backupId = UUID.randomUUID().toString();
            backup.identifiers.peerId = request.get("peerId").getAsString();
            backup.name = request.has("name") ? request.get("name").getAsString() : null;
            backup.description = request.has("description") ? request.get("description").getAsString() : null;
            backup.lastActivity = Instant.now().toString();
            backups.put(backup.identifiers.backupId, backup);
            return new Reply(200, gson.toJson(backup.identifiers));
        }
        String[] parts = path.split("/");
        Backup backup = parts.length >= 2 && parts[0].equals("backup") ? backups.get(parts[1]) : null;
        if (backup == null || backup.account != account) {
            return problem(404, "error:not-found", "Not found", "No such backup");
        }
        String action = method + " " + (parts.length > 2 ? parts[2] : "");
        switch (action) {
            case "PUT ": {
                JsonObject request = gson.fromJson(body, JsonObject.class);
                backup.name = request.has("name") ? request.get("name").getAsString() : null;
                backup.description = request.has("description") ? request.get("description").getAsString() : null;
                return new Reply(204, null);
            }
            case "DELETE ":
                backups.remove(backup.identifiers.backupId);
                return new Reply(204, null);
            case "POST archive":
                backup.enabled = false;
                return new Reply(204, null);
            case "PUT enable-restore":
                if (parts.length > 3 && !backup.restorePeerIds.contains(parts[3])) backup.restorePeerIds.add(parts[3]);
                return new Reply(204, null);
            case "PUT disable-restore":
                if (parts.length > 3) backup.restorePeerIds.remove(parts[3]);
                return new Reply(204, null);
            default:
                return problem(404, "error:not-found", "Not found", action);
        }
    }

    // ---- frame subscriptions ---------------------------------------------------------------

    private Reply frames(Account account, String method, String path, String body) {
        int max = account.isSubscribed() ? maxFrameSubscriptions : 0;
        if (path.equals(FRAMES_PATH + "s") && method.equals("GET")) {
            JsonObject frames = new JsonObject();
            frames.add("peerIds", gson.toJsonTree(account.premiumFrames));
            frames.addProperty("maxFrameSubscriptions", max);
            return new Reply(200, frames.toString());
        }
        List<String> peerIds = new ArrayList<>();
        gson.fromJson(body, JsonObject.class).getAsJsonArray("peerIds").forEach(id -> peerIds.add(id.getAsString()));
        if (path.equals(FRAMES_PATH + "/grant") && method.equals("POST")) {
            if (!account.isSubscribed()) {
                return problem(403, "error:no-subscription", "Forbidden", "Premium frames need a subscription");
            }
            List<String> granted = new ArrayList<>(account.premiumFrames);
            for (String peerId : peerIds) {
                if (!granted.contains(peerId)) granted.add(peerId);
            }
            if (granted.size() > max) {
                return problem(400, "error:too-many-frame-subscriptions", "Too many frames", "At most " + max + " premium frames");
            }
            account.premiumFrames = granted;
            return new Reply(204, null);
        }
        if (path.equals(FRAMES_PATH) && method.equals("DELETE")) {
            account.premiumFrames.removeAll(peerIds);
            return new Reply(204, null);
        }
        return problem(404, "error:not-found", "Not found", method + " " + path);
    }

    // ---- helpers ---------------------------------------------------------------------------

    private Reply problem(int status, String type, String title, String detail) {
        JsonObject problem = new JsonObject();
        problem.addProperty("type", type);
        problem.addProperty("title", title);
        problem.addProperty("status", status);
        problem.addProperty("detail", detail);
        return new Reply(status, problem.toString());
    }

    private Reply unauthorized() {
        return problem(401, "error:unauthorized", "Unauthorized", "A valid bearer token is required");
    }

    private Reply oauthError(int status, String error, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("error_description", description);
        return new Reply(status, body.toString());
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static final class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private static final class Session {
        final Account account;
        final long expiresAt;
        String sessionId = UUID.randomUUID().toString();

        Session(Account account, long seconds) {
            this.account = account;
            this.expiresAt = System.currentTimeMillis() + seconds * 1000;
        }
    }

    private static final class Account {
        final String id = UUID.randomUUID().toString();
        final String email;
        final String password;
        String firstName;
        String lastName;
        String displayName;
        boolean marketingAccept;
        boolean emailVerified;
        Subscription subscription = new Subscription("NONE", "none", null, null, null, null);
        List<String> premiumFrames = new ArrayList<>();
        Map<String, JsonObject> frames = new LinkedHashMap<>();

        Account(String email, String password, String firstName, String lastName, boolean marketingAccept) {
            this.email = email;
            this.password = password;
            this.firstName = firstName;
            this.lastName = lastName;
            this.displayName = firstName == null ? email : (firstName + " " + (lastName == null ? "" : lastName)).trim();
            this.marketingAccept = marketingAccept;
        }

        boolean isSubscribed() {
            return subscription.subscriptionState.equals("ACTIVE") && Instant.parse(subscription.paidUntil).isAfter(Instant.now());
        }

        Profile profile() {
            Profile profile = new Profile();
            profile.id = id;
            profile.email = email;
            profile.firstName = firstName;
            profile.lastName = lastName;
            profile.displayName = displayName;
            profile.marketingAccept = marketingAccept;
            profile.isEmailVerified = emailVerified;
            profile.subscriptionInfo = subscription;
            return profile;
        }
    }

    private static final class Subscription {
        String subscriptionState;
        String subscriptionTier;
        String nextRenewalTier;
        String productId;
        String subscriptionProvider;
        String providerSubscriptionState;
        String paidUntil;
        String purchaseToken;
        boolean autoRenewing;

        Subscription(String state, String tier, String productId, String basePlanId, Instant paidUntil, String purchaseToken) {
            this.subscriptionState = state;
            // The store's premium product (melnorex_premium_subscription) gives the premium tier.
            this.subscriptionTier = productId != null && productId.contains("premium") ? "premium" : tier;
            this.nextRenewalTier = this.subscriptionTier;
            // The app reads this field as the bought base plan (KEY_USER_SUBSCRIPTION_BASE_PLAN_ID).
            this.productId = basePlanId;
            this.subscriptionProvider = productId == null ? null : "GOOGLE_PLAY";
            this.providerSubscriptionState = productId == null ? null : state;
            this.paidUntil = paidUntil == null ? null : paidUntil.toString();
            this.purchaseToken = purchaseToken;
            this.autoRenewing = purchaseToken != null;
        }
    }

    private static final class Purchase {
        Instant paidUntil;
        Account owner;
    }

    private static final class Profile {
        String id;
        String email;
        String firstName;
        String lastName;
        String displayName;
        boolean marketingAccept;
        boolean isEmailVerified;
        Subscription subscriptionInfo;
    }

    private static final class CreateRequest {
        String firstName;
        String lastName;
        String email;
        String password;
        String locale;
        boolean marketingAccept;
    }

    private static final class Alert {
        String id;
        String type;
        String localizedTitle;
        String localizedMessage;
        String localizedButtonText;
        String url;
    }

    private static final class TokenResponse {
        @SerializedName("access_token") String accessToken;
        @SerializedName("expires_in") long expiresIn;
        @SerializedName("refresh_expires_in") long refreshExpiresIn;
        @SerializedName("refresh_token") String refreshToken;
        @SerializedName("token_type") String tokenType;
        @SerializedName("session_state") String sessionState;
        @SerializedName("scope") String scope;
    }

    private static final class Identifiers {
        String accountId;
        String backupId;
        String peerId;
    }

    private static final class Stat {
        String fileType;
        int count;
        long totalSize;

        Stat(String fileType) {
            this.fileType = fileType;
        }
    }

    private static final class Backup {
        transient Account account;
        Identifiers identifiers;
        String description;
        String name;
        boolean enabled = true;
        List<Stat> stats = new ArrayList<>();
        String lastActivity;
        long totalSize;
        boolean inSetup = true;
        List<String> restorePeerIds = new ArrayList<>();

        /** Once the frame has uploaded into this backup (FrameStandIn.CLOUD), its setup ends and it counts what came. */
        Backup withUpload() {
            FrameStandIn.BackupEntry upload = FrameStandIn.CLOUD.get(identifiers.backupId);
            if (upload != null) {
                Map<String, Stat> byType = new LinkedHashMap<>();
                totalSize = 0;
                for (FrameStandIn.Stored stored : upload.media.values()) {
                    Stat stat = byType.computeIfAbsent(stored.media.getType() == PBMediaTransfer.Media.Type.VIDEO_WITH_THUMB ? "VIDEO" : "PICTURE", Stat::new);
                    stat.count++;
                    stat.totalSize += stored.data.size();
                    totalSize += stored.data.size();
                }
                stats = new ArrayList<>(byType.values());
                inSetup = false;
            }
            return this;
        }
    }
}
