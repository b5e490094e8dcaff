/*
 * Base for request tasks. Each task is bound to an activity and an endpoint, posts through
 * OkHttpUtils with itself as the callback and the activity as the cancel tag, and can save a
 * returned user both in F.user and in the database.
 */
package com.au.calbelia.net.task;

import com.au.calbelia.F;
import com.au.calbelia.dao.UserDao;
import com.au.calbelia.model.user.UserModel;
import com.au.calbelia.net.okhttp.OkHttpUtils;
import com.au.calbelia.ui.activity.BaseActivity;
import com.au.calbelia.util.JsonUtil;

abstract class BaseTask<T extends BaseActivity> implements OkHttpUtils.Callback
{
    protected final T activity;
    private final String endpoint;

    BaseTask(T activity, String endpoint)
    {
        this.activity = activity;
        this.endpoint = endpoint;
    }

    /**
     * By default only the user id is sent and type is ignored; F.user must not be null here.
     */
    public void request(int type)
    {
        post("userId", F.user.getUserId());
    }

    protected void post(Object... form)
    {
        OkHttpUtils.getInstance().post(activity, endpoint, this, form);
    }

    protected void saveUser(String data)
    {
        // F.user is replaced before it is saved, so the in-memory user and the stored row match.
        F.user = JsonUtil.Json2T(data, UserModel.class);
        UserDao.getInstance(activity).saveUser(F.user);
    }
}
