/*
 * Abstract activity base that adds nothing to BaseActivity, for subclasses to extend.
 */
package com.jallalia.elephant.activity.task.remote;

import com.jallalia.elephant.base.BaseActivity;

public abstract class UnionBaseActivity extends BaseActivity {
}
