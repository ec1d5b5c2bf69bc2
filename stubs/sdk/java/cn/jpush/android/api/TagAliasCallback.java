package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the push SDK's callback type, which is not served by any registry.
 */
public interface TagAliasCallback {

	void gotResult(int code, String alias, Set<String> tags);
}
