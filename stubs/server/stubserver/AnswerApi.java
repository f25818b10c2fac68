// Part of the server stand-in (see StandInServer): answer_api.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

/**
 * answer_api: the mammon page's questions. Each user answers the questions in turn, TIMES a day; a
 * right answer wins BASE yuan times the odds chosen (index 0 = 1x), added to the user's
 * answer_money. The user's answer_logs keep one line per answer.
 */
public class AnswerApi implements StandInServer.ApiGroup {
    static final int TIMES = 3;
    static final BigDecimal BASE = new BigDecimal("0.10");
    /** img, options, answer; a run or test may change them */
    public static final JSONArray questions = new JSONArray();
    public static final JSONArray odds = new JSONArray();

    static {
        String[][] q = {{"A", "B", "C", "B"}, {"甲", "乙", "丙", "丙"}};
        for (String[] a : q) {
            JSONArray options = new JSONArray();
            options.add(a[0]);
            options.add(a[1]);
            options.add(a[2]);
            questions.add(new JSONObject(true).fluentPut("img", "").fluentPut("options", options).fluentPut("answer", a[3]));
        }
        odds.add("1倍");
        odds.add("2倍");
        odds.add("3倍");
    }

    private final Store store;

    AnswerApi(Store store) {
        this.store = store;
    }

    /** The answers the user has left today. */
    private static int timesLeft(JSONObject me) {
        String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        if (!today.equals(me.getString("answer_day"))) {
            me.put("answer_day", today);
            me.put("answer_times", TIMES);
        }
        return me.getIntValue("answer_times");
    }

    private static String money(JSONObject me) {
        return new BigDecimal(me.getString("answer_money") == null ? "0" : me.getString("answer_money")).setScale(2).toPlainString();
    }

    @Override
    public Object handle(String action, Req req) throws StandInServer.ApiError {
        JSONObject me = req.user();
        JSONObject question = questions.getJSONObject(me.getIntValue("answer_index") % questions.size());
        switch (action) {
            case "info": {
                JSONArray banner = new JSONArray();
                for (JSONObject u : store.users.values()) {
                    if (u.getString("answer_money") != null) banner.add(u.getString("nick") + "答题共获得" + money(u) + "元");
                }
                JSONObject r = new JSONObject(true);
                r.put("rules", "每天可答题" + TIMES + "次，答对按所选倍数获得奖励");
                r.put("times", timesLeft(me));
                r.put("total_money", money(me));
                r.put("banner", banner);
                r.put("odds", odds);
                return r;
            }
            case "get_issue":
                return new JSONObject(true).fluentPut("img", question.getString("img")).fluentPut("options", question.getJSONArray("options"));
            case "sure_result": {
                if (timesLeft(me) <= 0) throw new StandInServer.ApiError(0, "今天的答题次数已用完");
                int selected = req.num("selected");
                if (selected < 0 || selected >= odds.size()) throw new StandInServer.ApiError(0, "请选择倍数");
                boolean right = question.getString("answer").equals(req.str("selected_option"));
                BigDecimal won = right ? BASE.multiply(new BigDecimal(selected + 1)) : BigDecimal.ZERO;
                me.put("answer_times", me.getIntValue("answer_times") - 1);
                me.put("answer_index", me.getIntValue("answer_index") + 1);
                me.put("answer_money", new BigDecimal(money(me)).add(won).toPlainString());
                JSONArray logs = me.getJSONArray("answer_logs");
                if (logs == null) me.put("answer_logs", logs = new JSONArray());
                logs.add((right ? "答对，获得" + won.setScale(2).toPlainString() + "元" : "答错，正确答案：" + question.getString("answer")));
                JSONObject r = new JSONObject(true);
                r.put("is_right", right ? 1 : 0);
                r.put("right_option", question.getString("answer"));
                r.put("money", won.setScale(2).toPlainString());
                r.put("total_money", money(me));
                r.put("times", me.getIntValue("answer_times"));
                return r;
            }
            case "logs":
                return new JSONObject().fluentPut("list", me.getJSONArray("answer_logs") == null ? new JSONArray() : me.getJSONArray("answer_logs"));
            default:
                throw new StandInServer.ApiError(0, "unknown action answer_api/" + action);
        }
    }
}
