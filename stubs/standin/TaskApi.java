// Stand-in for the app's task server (not to be had here): the task list (reqUrl), click-up
// (taskurl), billing (jifeiurl) and close (closeurl) calls of UserDoTaskActivity and
// UnionWebListActivity. The body is Gson of base/BaseRequest whose pars is the request JSON
// encrypted by TripleDesCipher with the user's key (JniHelper.userToken of the open id); the
// reply is bean/ApiResult {retCode, body}: list and click-up bodies encrypted with the same key,
// the billing body plain JSON, the close body empty.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonArray;
import com.xiangzi.xzlib.JniHelper;

class TaskApi {

    private final Store store;

    TaskApi(Store store) {
        this.store = store;
    }

    private static JsonObject result(String retCode, String body) {
        JsonObject r = new JsonObject();
        r.addProperty("retCode", retCode);
        r.addProperty("body", body);
        return r;
    }

    /** path: list, click, jf or close. */
    JsonObject answer(String path, String bodyText) {
        JsonObject env;
        try {
            env = JsonParser.parseString(bodyText).getAsJsonObject();
        } catch (RuntimeException e) {
            return result("fail", "请求无法解析");
        }
        String uid = Store.str(env, "userID", "");
        String key = JniHelper.userToken(uid);
        String plain = Store.decrypt(key, Store.str(env, "pars", null));
        JsonObject pars;
        try {
            pars = JsonParser.parseString(plain == null ? "" : plain).getAsJsonObject();
        } catch (RuntimeException e) {
            return result("fail", "参数无法解密");
        }
        synchronized (store) {
            Store.User user = store.users.get(uid.isEmpty() ? Store.str(pars, "openid", "") : uid);
            if (user == null) {
                return result("fail", "用户不存在");
            }
            if ("list".equals(path)) {
                return list(user, key, pars);
            }
            JsonObject task = task(Store.str(pars, "pid", ""));
            if (task == null) {
                return result("fail", "任务不存在");
            }
            if ("close".equals(path)) {
                return result("ok", "");
            }
            if (!user.listtime.equals(Store.str(pars, "listtime", ""))) {
                return result("fail", "任务列表已过期,请刷新");
            }
            int pid = task.get("pid").getAsInt();
            int done = user.taskProgress.getOrDefault(pid, 0);
            int needed = task.get("successnum").getAsInt();
            if (done >= needed) {
                return result("fail", "今日该任务已完成");
            }
            if ("click".equals(path)) {
                return result("ok", Store.encrypt(key, clickUp(task, done, user.listtime).toString()));
            }
            long stay;
            try {
                stay = Long.parseLong(Store.str(pars, "staytime", "0"));
            } catch (NumberFormatException e) {
                stay = 0;
            }
            if (stay < task.get("waittimemin").getAsLong() * 1000) {
                return result("fail", "停留时间不足");
            }
            user.taskProgress.put(pid, ++done);
            int reward = task.get("reward").getAsInt();
            if (done == needed) {
                if (task.get("rewardtype").getAsInt() == 0) {
                    store.addCoins(user, reward);
                } else {
                    store.reward(user, reward);
                }
            }
            JsonObject jf = new JsonObject();
            jf.addProperty("reward", String.valueOf(reward));
            jf.addProperty("successnum", String.valueOf(needed));
            jf.addProperty("turnindex", String.valueOf(done));
            jf.addProperty("taskid", String.valueOf(pid));
            jf.addProperty("status", "1");
            return result("ok", jf.toString());
        }
    }

    private JsonObject task(String pid) {
        for (JsonElement e : store.seed.getAsJsonObject("tasks").getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("pid").getAsString().equals(pid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The fields a task row and the click-up answer share; the pages are this server's /tp/<pid>/... pages. */
    private JsonObject fields(JsonObject task, int done) {
        JsonObject o = task.deepCopy();
        int pid = task.get("pid").getAsInt();
        String pages = store.base + "tp/" + pid + "/";
        o.addProperty("advurl", pages + "list");
        o.addProperty("exporturl", pages + "list," + pages + "more");
        o.addProperty("turnindex", done);
        o.addProperty("cashnum", 0);
        o.addProperty("billingtype", 1);
        o.addProperty("tasktype", 1);
        o.addProperty("listtype", "1");
        o.addProperty("noarea", "");
        o.addProperty("iptasknum", 0);
        o.addProperty("showpercent", 100);
        o.addProperty("exporttype", 1);
        return o;
    }

    /** T1: a new list session (listtime) for the user, with the user's progress on each task. */
    private JsonObject list(Store.User user, String key, JsonObject pars) {
        user.listtime = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject tasks = store.seed.getAsJsonObject("tasks");
        JsonObject top = new JsonObject();
        top.addProperty("topDesc", Store.str(tasks, "topDesc", ""));
        top.addProperty("todayAcount", store.coinsToday(user));
        top.addProperty("listtime", user.listtime);
        JsonArray list = new JsonArray();
        for (JsonElement e : tasks.getAsJsonArray("list")) {
            JsonObject task = e.getAsJsonObject();
            int done = user.taskProgress.getOrDefault(task.get("pid").getAsInt(), 0);
            JsonObject row = fields(task, done);
            row.addProperty("taskurl", store.base + "task/click");
            row.addProperty("taskexcstatus", done >= task.get("successnum").getAsInt() ? 1 : 0);
            row.addProperty("taskip", "");
            list.add(row);
        }
        JsonObject body = new JsonObject();
        body.add("top", top);
        body.add("taskList", list);
        return result("ok", Store.encrypt(key, body.toString()));
    }

    private JsonObject clickUp(JsonObject task, int done, String listtime) {
        JsonObject o = fields(task, done);
        o.addProperty("status", 1);
        o.addProperty("createtime", (int) (System.currentTimeMillis() / 1000));
        o.addProperty("limitnum", task.get("successnum").getAsInt());
        o.addProperty("sortno", task.get("pid").getAsInt());
        o.addProperty("tasktotal", task.get("successnum").getAsInt());
        o.addProperty("conditioncode", "");
        o.addProperty("listtime", listtime);
        o.addProperty("jifeiurl", store.base + "task/jf");
        o.addProperty("closeurl", store.base + "task/close");
        return o;
    }
}
