// Stand-in for the app's backend (the JSON API whose URLs the app reads from remote config), which
// cannot be had. One small server on the JDK's com.sun.net.httpserver with Gson: in-memory users,
// quizzes seeded from stubs/backend-data.json (times relative to the start), wallet, joins, answers,
// scores, ranks and withdrawals, plus the remote config values (GET /config) and the plain pages the
// WebViews load. The contract is written down in the team's API.md.
//
// Run: java -cp <class path> app.stubs.backend.BackendServer   (-Dqwinzo.backend.port=8085,
// -Dqwinzo.backend.data=stubs/backend-data.json, -Dqwinzo.maintenance=true,
// -Dqwinzo.min_version_code=N). Tests: BackendServer.start(0), then server.baseUrl.
package app.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Keeps users, quizzes, plays and wallet records in memory, seeded from a JSON file whose minute
 * offsets are added to the current time, and answers HTTP on one context that sends /media paths a
 * generated PNG and handles every other path inside a block synchronized on the server. That block
 * first calls settle, which ranks each due quiz's submissions by correct answers, completion time
 * and submission time, credits the prizes once and marks the quiz settled. It then dispatches by
 * path to a JSON handler, or to an HTML page when no handler matches, and answers 404 when neither
 * does. A quiz whose result time is not after its start is ranked and paid at each submission
 * instead. The synchronized control methods change the same state, and config() applies their
 * overrides after its defaults.
 */
public final class BackendServer {
    public static final int DEFAULT_PORT = 8085;
    public static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Kolkata");
    static final long MINUTE = 60_000L;

    /** The config prefs' API keys and the paths they point at. */
    static final String[][] ENDPOINTS = {
            {"api_login", "/api/login"}, {"api_signup", "/api/signup"}, {"api_profile", "/api/profile"},
            {"api_wallet", "/api/wallet"}, {"api_withdraw", "/api/withdraw"},
            {"api_quiz_home", "/api/quiz_home"}, {"api_quiz_join", "/api/quiz_join"},
            {"api_quiz_questions", "/api/quiz_questions"}, {"api_quiz_submit", "/api/quiz_submit"},
            {"api_quiz_result_review", "/api/quiz_result_review"},
            {"api_quiz_leaderboard", "/api/quiz_leaderboard"}, {"api_quiz_participants", "/api/quiz_participants"},
    };

    public final String baseUrl;
    public final int port;
    private final HttpServer http;
    private final ExecutorService executor;

    // In-memory state; every request runs under the server's lock.
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Quiz> quizzes = new LinkedHashMap<>();
    final List<Play> plays = new ArrayList<>();
    final List<Record> records = new ArrayList<>();
    JsonObject banner;
    /** Remote config values set by a test or a run over the defaults (see config()). */
    final Map<String, String> configOverrides = new LinkedHashMap<>();
    private int nextUserId = 100;
    private int nextRecordId = 1;

    public static final class User {
        public String id;
        public String mobile;
        public String password;
        public String name;
        public int age;
        public String status = "active";
        public double walletBalance;
        public double totalWon;
        public String fcmToken;
        public long createdAt;
    }

    public static final class Question {
        public int id;
        public String question;
        public String type = "text";
        public String media;
        public List<String> options = new ArrayList<>();
        public int correctAnswer;
    }

    public static final class Quiz {
        public String id;
        public String title;
        public String description;
        public String category;
        public String difficulty;
        public String iconColor;
        public String image;
        public String background;
        public long startTime;
        public long endTime;
        public long resultTime;
        public int entryFee;
        public int timePerQuestion;
        public int passPercentage;
        public List<Double> prizes = new ArrayList<>();
        public boolean showLeaderboardButton;
        public boolean showParticipantsButton;
        public boolean showParticipantsCount;
        public boolean showWinRange;
        public List<Question> questions = new ArrayList<>();
        /** Set once the results are out and the prizes are credited. */
        public boolean settled;

        public double prizeForRank(int rank) {
            return rank >= 1 && rank <= prizes.size() ? prizes.get(rank - 1) : 0.0;
        }

        /** A quiz whose result time is its start declares each play's result as it is submitted. */
        public boolean resultOnSubmit() {
            return resultTime <= startTime;
        }
    }

    /** One user's join of one quiz, with its submission once made. */
    public static final class Play {
        public String mobile;
        public String quizId;
        public long joinedAt;
        public boolean submitted;
        public long submittedAt;
        /** Question id to option index, -1 for none. */
        public Map<Integer, Integer> answers = new LinkedHashMap<>();
        public int correct;
        public int wrong;
        public long completionMicros;
        public Integer rank;
        public double prize;
        public long announcedAt;
    }

    /** A deposit or a withdrawal. */
    public static final class Record {
        public String id;
        public String mobile;
        public String recordType;
        public double amount;
        public String status;
        public long createdAt;
        public long processedAt;
        public String paymentMethod;
        public String withdrawType;
        public String upiId;
        public String accountHolder;
        public String accountNumber;
        public String ifscCode;
    }

    private BackendServer(int port, JsonObject data) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        baseUrl = "http://127.0.0.1:" + this.port;
        seed(data, System.currentTimeMillis());
        http.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1 with the seed data; port 0 takes a free port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port, loadData());
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("qwinzo.backend.port", DEFAULT_PORT);
        BackendServer server = start(port);
        if (Boolean.getBoolean("qwinzo.maintenance")) {
            server.setMaintenance(true, null);
        }
        String version = System.getProperty("qwinzo.min_version_code");
        if (version != null) {
            server.setRequiredVersion(Long.parseLong(version), null);
        }
        System.out.println("Backend stand-in listening on " + server.baseUrl);
    }

    // ---- Controls for tests and runs (Java calls, not HTTP) ----

    public synchronized void setMaintenance(boolean on, String text) {
        configOverrides.put("maintenance_mode", String.valueOf(on));
        if (text != null) {
            configOverrides.put("maintenance_text", text);
        }
    }

    public synchronized void setRequiredVersion(long versionCode, String updateUrl) {
        configOverrides.put("min_version_code", String.valueOf(versionCode));
        if (updateUrl != null) {
            configOverrides.put("update_url", updateUrl);
        }
    }

    public synchronized void setConfig(String key, String value) {
        configOverrides.put(key, value);
    }

    /** Ends the quiz now and brings its results out, crediting the prizes. */
    public synchronized void announceResults(String quizId) {
        Quiz quiz = quizzes.get(quizId);
        long now = System.currentTimeMillis();
        quiz.endTime = Math.min(quiz.endTime, now);
        quiz.resultTime = now;
        settle(now);
    }

    /** A paid deposit, as the billing service would report it; only a test's own call makes one. */
    public synchronized Record recordPaidDeposit(String mobile, double amount) {
        User user = users.get(mobile);
        Record record = newRecord(mobile, "deposit", amount, "completed", System.currentTimeMillis());
        record.paymentMethod = "UPI";
        record.processedAt = record.createdAt;
        user.walletBalance += amount;
        return record;
    }

    public synchronized void setUserStatus(String mobile, String status) {
        users.get(mobile).status = status;
    }

    public synchronized User user(String mobile) {
        return users.get(mobile);
    }

    public synchronized Quiz quiz(String quizId) {
        return quizzes.get(quizId);
    }

    // ---- Seed ----

    static JsonObject loadData() throws IOException {
        Path path = Paths.get(System.getProperty("qwinzo.backend.data", "stubs/backend-data.json"));
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private void seed(JsonObject data, long now) {
        banner = data.getAsJsonObject("banner");
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User user = new User();
            user.id = o.get("id").getAsString();
            user.mobile = o.get("mobile").getAsString();
            user.password = o.get("password").getAsString();
            user.name = o.get("name").getAsString();
            user.age = o.get("age").getAsInt();
            user.status = o.get("status").getAsString();
            user.walletBalance = o.get("wallet_balance").getAsDouble();
            user.createdAt = now + o.get("created_minutes").getAsLong() * MINUTE;
            users.put(user.mobile, user);
        }
        for (JsonElement e : data.getAsJsonArray("wallet_records")) {
            JsonObject o = e.getAsJsonObject();
            Record r = newRecord(o.get("mobile").getAsString(), o.get("record_type").getAsString(),
                    o.get("amount").getAsDouble(), o.get("status").getAsString(),
                    now + o.get("minutes").getAsLong() * MINUTE);
            r.paymentMethod = optString(o, "payment_method");
            r.withdrawType = optString(o, "withdraw_type");
            r.upiId = optString(o, "upi_id");
            r.accountHolder = optString(o, "account_holder");
            r.accountNumber = optString(o, "account_number");
            r.ifscCode = optString(o, "ifsc_code");
            if (o.has("processed_minutes")) {
                r.processedAt = now + o.get("processed_minutes").getAsLong() * MINUTE;
            }
        }
        for (JsonElement e : data.getAsJsonArray("quizzes")) {
            JsonObject o = e.getAsJsonObject();
            Quiz q = new Quiz();
            q.id = o.get("id").getAsString();
            q.title = o.get("title").getAsString();
            q.description = o.get("description").getAsString();
            q.category = o.get("category").getAsString();
            q.difficulty = o.get("difficulty").getAsString();
            q.iconColor = o.get("icon_color").getAsString();
            q.image = o.get("image").getAsString();
            q.background = o.get("background").getAsString();
            q.startTime = now + o.get("start_minutes").getAsLong() * MINUTE;
            q.endTime = now + o.get("end_minutes").getAsLong() * MINUTE;
            q.resultTime = now + o.get("result_minutes").getAsLong() * MINUTE;
            q.entryFee = o.get("entry_fee").getAsInt();
            q.timePerQuestion = o.get("time_per_question").getAsInt();
            q.passPercentage = o.get("pass_percentage").getAsInt();
            for (JsonElement p : o.getAsJsonArray("prizes")) {
                q.prizes.add(p.getAsDouble());
            }
            q.showLeaderboardButton = o.get("show_leaderboard_button").getAsBoolean();
            q.showParticipantsButton = o.get("show_participants_button").getAsBoolean();
            q.showParticipantsCount = o.get("show_participants_count").getAsBoolean();
            q.showWinRange = o.get("show_win_range").getAsBoolean();
            for (JsonElement qe : o.getAsJsonArray("questions")) {
                JsonObject qo = qe.getAsJsonObject();
                Question question = new Question();
                question.id = qo.get("id").getAsInt();
                question.question = qo.get("question").getAsString();
                if (qo.has("type")) {
                    question.type = qo.get("type").getAsString();
                }
                question.media = optString(qo, "media");
                for (JsonElement opt : qo.getAsJsonArray("options")) {
                    question.options.add(opt.getAsString());
                }
                question.correctAnswer = qo.get("correct_answer").getAsInt();
                q.questions.add(question);
            }
            quizzes.put(q.id, q);
        }
        for (JsonElement e : data.getAsJsonArray("plays")) {
            JsonObject o = e.getAsJsonObject();
            Play play = new Play();
            play.mobile = o.get("mobile").getAsString();
            play.quizId = o.get("quiz_id").getAsString();
            play.joinedAt = now + o.get("joined_minutes").getAsLong() * MINUTE;
            plays.add(play);
            if (o.has("answers")) {
                JsonArray answers = o.getAsJsonArray("answers");
                List<Question> questions = quizzes.get(play.quizId).questions;
                for (int i = 0; i < questions.size(); i++) {
                    play.answers.put(questions.get(i).id, i < answers.size() ? answers.get(i).getAsInt() : -1);
                }
                score(play, quizzes.get(play.quizId));
                play.completionMicros = o.get("completion_seconds").getAsLong() * 1_000_000L;
                play.submitted = true;
                play.submittedAt = now + o.get("submitted_minutes").getAsLong() * MINUTE;
            }
        }
        // Quizzes whose results are already out are settled at once, crediting their winners.
        settle(now);
    }

    private Record newRecord(String mobile, String type, double amount, String status, long createdAt) {
        Record r = new Record();
        r.id = "txn" + (nextRecordId++);
        r.mobile = mobile;
        r.recordType = type;
        r.amount = amount;
        r.status = status;
        r.createdAt = createdAt;
        records.add(r);
        return r;
    }

    // ---- Rules ----

    private static void score(Play play, Quiz quiz) {
        play.correct = 0;
        play.wrong = 0;
        for (Question q : quiz.questions) {
            Integer answer = play.answers.get(q.id);
            if (answer == null || answer < 0) {
                continue;
            }
            if (answer == q.correctAnswer) {
                play.correct++;
            } else {
                play.wrong++;
            }
        }
    }

    /** Submissions ranked by correct answers, then completion time, then submission time. */
    List<Play> ranking(String quizId) {
        List<Play> ranked = new ArrayList<>();
        for (Play p : plays) {
            if (p.quizId.equals(quizId) && p.submitted) {
                ranked.add(p);
            }
        }
        ranked.sort(Comparator.comparingInt((Play p) -> -p.correct)
                .thenComparingLong(p -> p.completionMicros)
                .thenComparingLong(p -> p.submittedAt));
        return ranked;
    }

    /** Brings out the results of every quiz whose result time has come, once. */
    void settle(long now) {
        for (Quiz quiz : quizzes.values()) {
            if (quiz.settled || quiz.resultTime > now) {
                continue;
            }
            quiz.settled = true;
            List<Play> ranked = ranking(quiz.id);
            for (int i = 0; i < ranked.size(); i++) {
                Play p = ranked.get(i);
                p.rank = i + 1;
                p.prize = quiz.prizeForRank(p.rank);
                p.announcedAt = quiz.resultTime;
                User winner = users.get(p.mobile);
                if (p.prize > 0 && winner != null) {
                    winner.walletBalance += p.prize;
                    winner.totalWon += p.prize;
                }
            }
            for (Play p : plays) {
                if (p.quizId.equals(quiz.id) && !p.submitted) {
                    p.announcedAt = quiz.resultTime;
                }
            }
        }
    }

    Play findPlay(String mobile, String quizId) {
        for (Play p : plays) {
            if (p.mobile.equals(mobile) && p.quizId.equals(quizId)) {
                return p;
            }
        }
        return null;
    }

    int participants(String quizId) {
        int n = 0;
        for (Play p : plays) {
            if (p.quizId.equals(quizId)) {
                n++;
            }
        }
        return n;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            JsonObject body = new JsonObject();
            if ("POST".equals(ex.getRequestMethod())) {
                String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                if (!text.trim().isEmpty()) {
                    body = JsonParser.parseString(text).getAsJsonObject();
                }
            }
            if (path.startsWith("/media/")) {
                send(ex, 200, "image/png", png(path.substring("/media/".length())));
                return;
            }
            String html;
            JsonObject answer;
            synchronized (this) {
                long now = System.currentTimeMillis();
                settle(now);
                switch (path) {
                    case "/config": answer = config(); break;
                    case "/api/login": answer = login(body); break;
                    case "/api/signup": answer = signup(body, now); break;
                    case "/api/profile": answer = profile(query); break;
                    case "/api/wallet": answer = wallet(query); break;
                    case "/api/withdraw": answer = withdraw(body, now); break;
                    case "/api/quiz_home": answer = quizHome(query, now); break;
                    case "/api/quiz_join": answer = join(body, now); break;
                    case "/api/quiz_questions": answer = questions(query, now); break;
                    case "/api/quiz_submit": answer = submit(body, now); break;
                    case "/api/quiz_result_review": answer = review(query, now); break;
                    case "/api/quiz_leaderboard": answer = leaderboard(query); break;
                    case "/api/quiz_participants": answer = participantsPage(query); break;
                    default: answer = null;
                }
                html = answer == null ? page(path, query) : null;
            }
            if (answer != null) {
                send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else if (html != null) {
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "application/json; charset=utf-8",
                        fail("Not found").toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "application/json; charset=utf-8",
                    fail("Server error: " + e).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    static JsonObject ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("status", true);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("status", false);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject fail(String message, String errorCode) {
        JsonObject o = fail(message);
        JsonObject data = new JsonObject();
        data.addProperty("error_code", errorCode);
        o.add("data", data);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    static String optString(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static int intParam(Map<String, String> query, String key, int fallback) {
        try {
            return Integer.parseInt(query.getOrDefault(key, "").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String time(long millis) {
        if (millis == 0) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(ZONE);
        return format.format(new Date(millis));
    }

    static String day(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(ZONE);
        return format.format(new Date(millis));
    }

    // ---- Remote config ----

    synchronized JsonObject config() {
        JsonArray options = new JsonArray();
        options.add(option("How to Play", "Join a live quiz, answer before the timer ends",
                baseUrl + "/app#how-to-play", baseUrl + "/media/icon-help.png"));
        options.add(option("Rate Us", "Tell us what you think", baseUrl + "/app#rate", baseUrl + "/media/icon-star.png"));
        Map<String, String> values = new LinkedHashMap<>();
        // The endpoint URLs (and the payment page) go out encoded, each under its pref's name.
        for (String[] endpoint : ENDPOINTS) {
            values.put(endpoint[0], ConfigEncoder.encode(baseUrl + endpoint[1]));
        }
        values.put("payment_url", ConfigEncoder.encode(baseUrl + "/pay"));
        values.put("maintenance_mode", "false");
        values.put("maintenance_text", "We are upgrading our servers. We'll be back soon.");
        values.put("min_version_code", "1");
        values.put("update_url", baseUrl + "/app");
        values.put("chat_url", baseUrl + "/chat");
        values.put("contact_gmail", "support@example.com");
        values.put("share_app_link", baseUrl + "/app");
        values.put("show_deposit_button_in_home", "true");
        values.put("show_web_payment", "true");
        values.put("withdraw_upi_enable", "true");
        values.put("withdraw_bank_enable", "true");
        values.put("show_win_info_card_in_quiz_detail", "true");
        values.put("win_info_card_in_quiz_detail", "Top ranks share the prize pool. Ties go to the faster player.");
        values.put("settings_options", options.toString());
        values.putAll(configOverrides);
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : values.entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        return o;
    }

    private static JsonObject option(String title, String description, String link, String icon) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("description", description);
        o.addProperty("link", link);
        o.addProperty("icon", icon);
        return o;
    }

    // ---- Users ----

    JsonObject userJson(User u, Integer page, int limit) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("mobile", u.mobile);
        o.addProperty("name", u.name);
        o.addProperty("age", u.age);
        o.addProperty("wallet_balance", u.walletBalance);
        double deposited = 0;
        double withdrawn = 0;
        for (Record r : records) {
            if (!r.mobile.equals(u.mobile)) {
                continue;
            }
            if ("deposit".equals(r.recordType) && "completed".equals(r.status)) {
                deposited += r.amount;
            } else if (!"deposit".equals(r.recordType) && !"rejected".equals(r.status)) {
                withdrawn += r.amount;
            }
        }
        o.addProperty("total_deposited", deposited);
        o.addProperty("total_withdrawn", withdrawn);
        o.addProperty("total_won", u.totalWon);
        List<Play> own = new ArrayList<>();
        JsonArray played = new JsonArray();
        int lost = 0;
        int playedCount = 0;
        for (Play p : plays) {
            if (!p.mobile.equals(u.mobile)) {
                continue;
            }
            own.add(p);
            if (p.submitted) {
                played.add(p.quizId);
                playedCount++;
            }
            Quiz q = quizzes.get(p.quizId);
            if (p.announcedAt != 0 && p.prize <= 0) {
                lost += q.entryFee;
            }
        }
        o.addProperty("total_lost", lost);
        o.addProperty("total_quiz_played", playedCount);
        o.addProperty("status", u.status);
        o.addProperty("created_at", time(u.createdAt));
        o.add("played_quiz_ids", played);
        // Newest first: by submission, else join time.
        own.sort(Comparator.comparingLong((Play p) -> -(p.submitted ? p.submittedAt : p.joinedAt)));
        List<Play> shown = page == null ? own : slice(own, page, limit);
        JsonArray quizPlays = new JsonArray();
        for (Play p : shown) {
            quizPlays.add(quizPlayJson(p));
        }
        o.add("quiz_plays", quizPlays);
        if (page != null) {
            o.add("pagination", pagination(page, limit, own.size()));
        }
        return o;
    }

    JsonObject quizPlayJson(Play p) {
        Quiz q = quizzes.get(p.quizId);
        JsonObject o = new JsonObject();
        o.addProperty("quiz_id", q.id);
        o.addProperty("quiz_title", q.title);
        o.addProperty("correct_answers", p.correct);
        o.addProperty("wrong_answers", p.wrong);
        o.addProperty("total_questions", q.questions.size());
        o.addProperty("entry_fee", q.entryFee);
        o.addProperty("winning_amount", p.prize);
        o.addProperty("result_rank", p.rank);
        o.addProperty("result_status", p.announcedAt == 0 ? "pending" : p.prize > 0 ? "won" : "lost");
        o.addProperty("submitted_at", p.submitted ? time(p.submittedAt) : null);
        o.addProperty("announced_at", time(p.announcedAt));
        return o;
    }

    static <T> List<T> slice(List<T> list, int page, int limit) {
        int from = Math.min(list.size(), Math.max(0, (page - 1) * limit));
        int to = Math.min(list.size(), from + limit);
        return list.subList(from, to);
    }

    static JsonObject pagination(int page, int limit, int total) {
        JsonObject o = new JsonObject();
        o.addProperty("page", page);
        o.addProperty("limit", limit);
        o.addProperty("total", total);
        o.addProperty("has_more", page * limit < total);
        return o;
    }

    JsonObject login(JsonObject body) {
        User u = users.get(str(body, "mobile"));
        if (u == null || !u.password.equals(str(body, "password"))) {
            return fail("Invalid mobile number or password");
        }
        if ("blocked".equalsIgnoreCase(u.status)) {
            JsonObject o = fail("Your account has been blocked. Please contact support.");
            JsonObject data = new JsonObject();
            data.addProperty("status", u.status);
            o.add("data", data);
            return o;
        }
        if (body.has("fcm_token")) {
            u.fcmToken = str(body, "fcm_token");
        }
        return ok("Login successful", userJson(u, null, 20));
    }

    JsonObject signup(JsonObject body, long now) {
        String name = str(body, "name");
        String mobile = str(body, "mobile");
        String password = str(body, "password");
        double age = num(str(body, "age"));
        if (name.isEmpty() || mobile.isEmpty() || password.isEmpty() || Double.isNaN(age)) {
            return fail("All fields are required");
        }
        if (age < 18) {
            return fail("You must be 18 or older");
        }
        if (users.containsKey(mobile)) {
            return fail("Mobile number already registered");
        }
        User u = new User();
        u.id = "u" + (nextUserId++);
        u.mobile = mobile;
        u.name = name;
        u.password = password;
        u.age = (int) age;
        u.createdAt = now;
        if (body.has("fcm_token")) {
            u.fcmToken = str(body, "fcm_token");
        }
        users.put(mobile, u);
        return ok("Signup successful", userJson(u, null, 20));
    }

    JsonObject profile(Map<String, String> query) {
        User u = users.get(query.getOrDefault("mobile", "").trim());
        if (u == null) {
            return fail("User not found");
        }
        Integer page = query.containsKey("page") ? Math.max(1, intParam(query, "page", 1)) : null;
        return ok("Profile loaded", userJson(u, page, Math.max(1, intParam(query, "limit", 20))));
    }

    // ---- Wallet ----

    JsonObject recordJson(Record r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("amount", r.amount);
        o.addProperty("status", r.status);
        o.addProperty("created_at", time(r.createdAt));
        o.addProperty("payment_method", r.paymentMethod);
        o.addProperty("account_holder", r.accountHolder);
        o.addProperty("account_number", r.accountNumber);
        o.addProperty("ifsc_code", r.ifscCode);
        o.addProperty("upi_id", r.upiId);
        o.addProperty("withdraw_type", r.withdrawType);
        o.addProperty("processed_at", time(r.processedAt));
        o.addProperty("record_type", r.recordType);
        return o;
    }

    JsonObject wallet(Map<String, String> query) {
        User u = users.get(query.getOrDefault("mobile", "").trim());
        if (u == null) {
            return fail("User not found");
        }
        JsonObject user = userJson(u, null, 20);
        JsonObject data = new JsonObject();
        data.add("wallet_balance", user.get("wallet_balance"));
        data.add("total_deposited", user.get("total_deposited"));
        data.add("total_withdrawn", user.get("total_withdrawn"));
        data.add("total_won", user.get("total_won"));
        String type = query.getOrDefault("type", "all").trim();
        List<Record> own = new ArrayList<>();
        JsonArray deposits = new JsonArray();
        JsonArray withdrawals = new JsonArray();
        for (Record r : records) {
            if (!r.mobile.equals(u.mobile)) {
                continue;
            }
            boolean deposit = "deposit".equals(r.recordType);
            (deposit ? deposits : withdrawals).add(recordJson(r));
            if (type.isEmpty() || "all".equals(type) || ("deposit".equals(type) == deposit)) {
                own.add(r);
            }
        }
        own.sort(Comparator.comparingLong((Record r) -> -r.createdAt));
        int page = Math.max(1, intParam(query, "page", 1));
        int limit = Math.max(1, intParam(query, "limit", 20));
        JsonArray page1 = new JsonArray();
        for (Record r : slice(own, page, limit)) {
            page1.add(recordJson(r));
        }
        data.add("deposits", deposits);
        data.add("withdrawals", withdrawals);
        data.add("records", page1);
        data.add("pagination", pagination(page, limit, own.size()));
        return ok("Wallet loaded", data);
    }

    JsonObject withdraw(JsonObject body, long now) {
        User u = users.get(str(body, "mobile"));
        if (u == null) {
            return fail("User not found");
        }
        if ("blocked".equalsIgnoreCase(u.status)) {
            return fail("Your account is blocked");
        }
        double amount = num(str(body, "amount"));
        if (Double.isNaN(amount) || amount <= 0) {
            return fail("Enter a valid amount");
        }
        if (amount > u.walletBalance) {
            return fail("Insufficient balance");
        }
        String method = str(body, "withdraw_type").toLowerCase(Locale.US);
        if (!"bank".equals(method)) {
            method = "upi";
        }
        if ("upi".equals(method) && str(body, "upi_id").isEmpty()) {
            return fail("Enter your UPI ID");
        }
        if ("bank".equals(method) && (str(body, "account_holder").isEmpty() || str(body, "account_number").isEmpty()
                || str(body, "ifsc_code").isEmpty())) {
            return fail("Enter your bank details");
        }
        Record r = newRecord(u.mobile, "withdraw", amount, "pending", now);
        r.withdrawType = method;
        r.paymentMethod = method.toUpperCase(Locale.US);
        if ("upi".equals(method)) {
            r.upiId = str(body, "upi_id");
        } else {
            r.accountHolder = str(body, "account_holder");
            r.accountNumber = str(body, "account_number");
            r.ifscCode = str(body, "ifsc_code");
        }
        u.walletBalance -= amount;
        JsonObject user = userJson(u, null, 20);
        JsonObject data = new JsonObject();
        data.addProperty("wallet_balance", u.walletBalance);
        data.add("total_withdrawn", user.get("total_withdrawn"));
        data.add("withdrawal", recordJson(r));
        return ok("Withdrawal request submitted", data);
    }

    // ---- Quizzes ----

    JsonObject quizJson(Quiz q) {
        JsonObject o = new JsonObject();
        o.addProperty("id", q.id);
        o.addProperty("title", q.title);
        o.addProperty("description", q.description);
        o.addProperty("category", q.category);
        o.addProperty("difficulty", q.difficulty);
        o.addProperty("image_url", baseUrl + "/media/" + q.image + ".png");
        o.addProperty("background_url", baseUrl + "/media/" + q.background + ".png");
        o.addProperty("icon_color", q.iconColor);
        o.addProperty("start_time", time(q.startTime));
        o.addProperty("result_time", time(q.resultTime));
        o.addProperty("end_time", time(q.endTime));
        o.addProperty("entry_fee", q.entryFee);
        o.addProperty("time_per_question", q.timePerQuestion);
        o.addProperty("participants", participants(q.id));
        o.addProperty("total_questions", q.questions.size());
        o.addProperty("pass_percentage", q.passPercentage);
        double pool = 0;
        for (double p : q.prizes) {
            pool += p;
        }
        o.addProperty("winning_amount", pool);
        o.addProperty("first_prize", q.prizeForRank(1));
        o.addProperty("min_first_prize", q.prizes.isEmpty() ? 0.0 : q.prizes.get(q.prizes.size() - 1));
        o.addProperty("show_leaderboard_button", q.showLeaderboardButton);
        o.addProperty("show_participants_button", q.showParticipantsButton);
        o.addProperty("show_participants_count", q.showParticipantsCount);
        o.addProperty("show_win_range", q.showWinRange);
        o.addProperty("questions_file", "");
        return o;
    }

    JsonObject quizHome(Map<String, String> query, long now) {
        String date = query.getOrDefault("date", "").trim();
        List<Quiz> list = new ArrayList<>();
        for (Quiz q : quizzes.values()) {
            if (date.isEmpty() || onDate(q, date, now)) {
                list.add(q);
            }
        }
        list.sort(Comparator.comparingLong((Quiz q) -> q.startTime));
        JsonArray array = new JsonArray();
        for (Quiz q : list) {
            array.add(quizJson(q));
        }
        JsonObject data = new JsonObject();
        data.add("banner", banner);
        data.add("quizzes", array);
        return ok("Quizzes loaded", data);
    }

    /** Whether the quiz belongs to day D's list (see API.md). */
    static boolean onDate(Quiz q, String date, long now) {
        String from = day(q.startTime);
        String to = day(q.resultTime);
        if (from.compareTo(date) <= 0 && date.compareTo(to) <= 0) {
            return true;
        }
        // Today's list also holds what is still to come and what was decided in the last day.
        return date.equals(day(now)) && (q.startTime > now || (q.resultTime <= now && now - q.resultTime < 24 * 60 * MINUTE));
    }

    JsonObject join(JsonObject body, long now) {
        User u = users.get(str(body, "mobile"));
        if (u == null) {
            return fail("User not found");
        }
        if ("blocked".equalsIgnoreCase(u.status)) {
            return fail("Your account is blocked");
        }
        Quiz q = quizzes.get(str(body, "quiz_id"));
        if (q == null) {
            return fail("Quiz not found");
        }
        if (now < q.startTime) {
            JsonObject o = fail("Quiz has not started yet", "quiz_not_started");
            o.getAsJsonObject("data").addProperty("start_time", time(q.startTime));
            return o;
        }
        if (now >= q.endTime) {
            return fail("Quiz time is over", "quiz_time_closed");
        }
        Play play = findPlay(u.mobile, q.id);
        if (play != null && play.submitted) {
            return fail("You have already played this quiz", "already_played");
        }
        // A join made earlier but not submitted goes on without a second debit.
        if (play == null) {
            if (u.walletBalance < q.entryFee) {
                return fail("Insufficient balance! Please deposit first.", "insufficient_balance");
            }
            u.walletBalance -= q.entryFee;
            play = new Play();
            play.mobile = u.mobile;
            play.quizId = q.id;
            play.joinedAt = now;
            plays.add(play);
        }
        JsonObject data = new JsonObject();
        data.addProperty("wallet_balance", u.walletBalance);
        data.addProperty("quiz_id", q.id);
        data.addProperty("joined_at", time(play.joinedAt));
        return ok("Joined successfully", data);
    }

    JsonObject questionJson(Question question, boolean withAnswer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", question.id);
        o.addProperty("question", question.question);
        o.addProperty("type", question.type);
        o.addProperty("media_url", question.media == null ? null : baseUrl + "/media/" + question.media + ".png");
        JsonArray options = new JsonArray();
        for (String option : question.options) {
            options.add(option);
        }
        o.add("options", options);
        if (withAnswer) {
            o.addProperty("correct_answer", question.correctAnswer);
        }
        return o;
    }

    JsonObject questions(Map<String, String> query, long now) {
        Quiz q = quizzes.get(query.getOrDefault("quiz_id", "").trim());
        if (q == null) {
            return fail("Quiz not found");
        }
        if (now < q.startTime) {
            return fail("Quiz has not started yet", "quiz_not_started");
        }
        if (now >= q.endTime) {
            return fail("Quiz time is over", "quiz_time_closed");
        }
        JsonArray array = new JsonArray();
        for (Question question : q.questions) {
            array.add(questionJson(question, false));
        }
        JsonObject data = new JsonObject();
        data.addProperty("quiz_id", q.id);
        data.addProperty("title", q.title);
        data.add("questions", array);
        return ok("Questions loaded", data);
    }

    JsonObject submit(JsonObject body, long now) {
        User u = users.get(str(body, "mobile"));
        if (u == null) {
            return fail("User not found");
        }
        Quiz q = quizzes.get(str(body, "quiz_id"));
        if (q == null) {
            return fail("Quiz not found");
        }
        Play play = findPlay(u.mobile, q.id);
        if (play == null) {
            return fail("Join the quiz first", "not_joined");
        }
        if (play.submitted) {
            return fail("You have already played this quiz", "already_played");
        }
        if (q.settled && !q.resultOnSubmit()) {
            return fail("Quiz time is over", "quiz_time_closed");
        }
        play.answers.clear();
        JsonElement answers = body.get("answers");
        if (answers != null && answers.isJsonArray()) {
            for (JsonElement e : answers.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                play.answers.put((int) num(str(a, "id")), (int) num(str(a, "answer")));
            }
        }
        score(play, q);
        double micros = num(str(body, "completion_time_microseconds"));
        play.completionMicros = Double.isNaN(micros) ? 0L : (long) micros;
        play.submitted = true;
        play.submittedAt = now;
        if (q.resultOnSubmit()) {
            // Ranked among the plays submitted so far; the rank's prize needs the pass mark too.
            play.rank = ranking(q.id).indexOf(play) + 1;
            boolean passed = play.correct * 100 >= q.passPercentage * q.questions.size();
            play.prize = passed ? q.prizeForRank(play.rank) : 0.0;
            play.announcedAt = now;
            u.walletBalance += play.prize;
            u.totalWon += play.prize;
        }
        // The play as the history lists it: "pending" until its result is announced.
        JsonObject data = quizPlayJson(play);
        data.addProperty("answered_count", play.correct + play.wrong);
        data.addProperty("completion_time_microseconds", play.completionMicros);
        data.addProperty("result_time", time(q.resultTime));
        return ok("Answers submitted", data);
    }

    JsonObject review(Map<String, String> query, long now) {
        String mobile = query.getOrDefault("mobile", "").trim();
        Quiz q = quizzes.get(query.getOrDefault("quiz_id", "").trim());
        if (users.get(mobile) == null) {
            return fail("User not found");
        }
        if (q == null) {
            return fail("Quiz not found");
        }
        Play play = findPlay(mobile, q.id);
        if (play == null || !play.submitted) {
            return fail("You have not played this quiz");
        }
        if (!q.settled) {
            JsonObject o = fail("Results are not out yet", "result_pending");
            o.getAsJsonObject("data").addProperty("result_time", time(q.resultTime));
            return o;
        }
        JsonObject data = new JsonObject();
        data.addProperty("quiz_id", q.id);
        data.addProperty("quiz_title", q.title);
        data.addProperty("entry_fee", q.entryFee);
        data.addProperty("prize_amount", play.prize);
        data.addProperty("result_status", play.prize > 0 ? "won" : "lost");
        data.addProperty("result_rank", play.rank);
        data.addProperty("correct_answers", play.correct);
        data.addProperty("wrong_answers", play.wrong);
        data.addProperty("total_questions", q.questions.size());
        data.addProperty("submitted_at", time(play.submittedAt));
        data.addProperty("announced_at", time(play.announcedAt));
        data.addProperty("completion_time_microseconds", play.completionMicros);
        data.addProperty("show_leaderboard_button", q.showLeaderboardButton);
        JsonArray array = new JsonArray();
        for (Question question : q.questions) {
            JsonObject o = questionJson(question, true);
            Integer answer = play.answers.get(question.id);
            int yours = answer == null ? -1 : answer;
            o.addProperty("your_answer", yours);
            o.addProperty("is_correct", yours == question.correctAnswer);
            array.add(o);
        }
        data.add("questions", array);
        return ok("Review loaded", data);
    }

    JsonObject participantJson(Play p, String viewer) {
        User u = users.get(p.mobile);
        JsonObject o = new JsonObject();
        o.addProperty("name", u == null ? null : u.name);
        o.addProperty("joined_at", time(p.joinedAt));
        o.addProperty("submitted_at", p.submitted ? time(p.submittedAt) : null);
        o.addProperty("is_self", p.mobile.equals(viewer));
        return o;
    }

    JsonObject leaderboard(Map<String, String> query) {
        Quiz q = quizzes.get(query.getOrDefault("quiz_id", "").trim());
        if (q == null) {
            return fail("Quiz not found");
        }
        // Like the app's leaderboard button, the ranks are shown once the results are out.
        if (!q.settled) {
            return fail("Results are not out yet");
        }
        String mobile = query.getOrDefault("mobile", "").trim();
        int page = Math.max(1, intParam(query, "page", 1));
        int limit = Math.max(1, intParam(query, "limit", 20));
        List<Play> ranked = ranking(q.id);
        JsonArray items = new JsonArray();
        JsonObject viewer = null;
        for (int i = 0; i < ranked.size(); i++) {
            Play p = ranked.get(i);
            JsonObject row = participantJson(p, mobile);
            int rank = i + 1;
            double prize = p.prize;
            row.addProperty("status", prize > 0 ? "won" : "lost");
            row.addProperty("prize_amount", prize);
            row.addProperty("rank", rank);
            row.addProperty("completion_time_microseconds", p.completionMicros);
            row.addProperty("correct_answers", p.correct);
            row.addProperty("wrong_answers", p.wrong);
            if (p.mobile.equals(mobile)) {
                viewer = row;
            }
            if (i >= (page - 1) * limit && i < page * limit) {
                items.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.add("viewer", viewer == null ? JsonNull.INSTANCE : viewer);
        data.addProperty("has_more", page * limit < ranked.size());
        data.addProperty("page", page);
        data.addProperty("total", ranked.size());
        return ok("Leaderboard loaded", data);
    }

    JsonObject participantsPage(Map<String, String> query) {
        Quiz q = quizzes.get(query.getOrDefault("quiz_id", "").trim());
        if (q == null) {
            return fail("Quiz not found");
        }
        String mobile = query.getOrDefault("mobile", "").trim();
        int page = Math.max(1, intParam(query, "page", 1));
        int limit = Math.max(1, intParam(query, "limit", 20));
        List<Play> joined = new ArrayList<>();
        for (Play p : plays) {
            if (p.quizId.equals(q.id)) {
                joined.add(p);
            }
        }
        joined.sort(Comparator.comparingLong((Play p) -> -p.joinedAt));
        JsonArray items = new JsonArray();
        for (Play p : slice(joined, page, limit)) {
            JsonObject row = participantJson(p, mobile);
            row.addProperty("status", p.submitted ? "submitted" : "joined");
            items.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.addProperty("participants", joined.size());
        data.addProperty("has_more", page * limit < joined.size());
        data.addProperty("page", page);
        return ok("Participants loaded", data);
    }

    // ---- Pages ----

    String page(String path, Map<String, String> query) {
        switch (path) {
            case "/pay": {
                // The billing service stand-in: it takes no payment, so the deposit stays unpaid and
                // nothing is credited.
                String amount = escape(query.getOrDefault("amt", ""));
                return html("Add money", "<p>Mobile: " + escape(query.getOrDefault("mobile", "")) + "</p>"
                        + "<p>Name: " + escape(query.getOrDefault("name", "")) + "</p>"
                        + (amount.isEmpty() ? "" : "<p>Amount: &#8377;" + amount + "</p>")
                        + "<p id=\"status\">Payment status: unpaid</p>"
                        + "<p>Payments are not available on this test server. No money has been added.</p>");
            }
            case "/chat":
                String name = escape(query.getOrDefault("name", "").trim());
                return html("Support chat", "<p id=\"welcome\">Hi" + (name.isEmpty() ? "" : " " + name)
                        + "! Our support team replies here.</p>"
                        + "<p>This test server has no live agents.</p>");
            case "/app":
                return html("Get the app", "<p>Download the latest version of the app.</p>");
            case "/":
                return html("Backend stand-in", "<p>Remote config: <a href=\"/config\">/config</a></p>");
            default:
                return null;
        }
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A plain square image whose colour comes from its name, for quiz posters and picture questions. */
    static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xFFFF) / 65535f, 0.5f, 0.9f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
