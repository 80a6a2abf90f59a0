/*
 * Handles the result of a follow request for pubId. It records success (0) or failure (1) in the
 * owning AuthorizationUtil's followResult and dispatches events. On success it also shows a guide
 * dialog or runs the award interceptor. It then counts down the shared latch so that a thread
 * waiting on it can read followResult. The public fields must be set before accept runs.
 */
package com.huawei.lives.utils;

import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.publicservice.machine.FollowInterceptor;
import com.huawei.lives.ui.award.AttentionAwardsInterceptor;
import com.huawei.lives.ui.dialog.FocusGuideDialog;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.Optional;

class AuthorizationUtil$1 implements Consumer<Promise.Result<Integer>> {
	public String pubId; //公众号id

	public String source; //来源

	public String scene; //场景

	/**
	 * On success, true runs the award interceptor, and false shows the focus guide dialog instead.
	 */
	public boolean withAwards; //是否有奖励

	/**
	 * Must be non-null before accept runs. accept writes its followResult and counts down its
	 * latch.
	 */
	public AuthorizationUtil authorizationUtil;

	@Override
	public void accept(Promise.Result<Integer> result) {
				Logger.debug("AuthorizationUtil", "followExecute, start.");

				// A null result or a null code counts the latch down and returns, so waiters are
				// released by this call.
				if (result == null) {
					Logger.debug("AuthorizationUtil", "followExecute, result is null");
					authorizationUtil.latch.countDown();

					return;
				}

				Integer code = result.getResult();
				if (code == null) {
					Logger.error("AuthorizationUtil", " code is bull");
					authorizationUtil.latch.countDown();

					return;
				}

				Logger.debug("AuthorizationUtil", "followPub, code = " + code + " pubId: " + pubId);

				// The latch is counted down after the result is handled, so a waiter wakes up
				// once followResult is set.
				switch (code) {
					// Only code 0 is treated as success. Code -1 sends its own event and then
					// takes the failure branch below like any other non-zero code, which sets
					// followResult to 1.
					case 0:
						authorizationUtil.followResult = 0;
						Logger.debug("AuthorizationUtil", "followExecute: need to show guide dialog");
						if (!withAwards) {
							FocusGuideDialog.showGuideDialog();
						}

						Dispatcher.getInstance().dispatchEvent(56, null);
						break;
					case -1:
						Dispatcher.getInstance().dispatchEvent(63, null);
						break;
					default:
						break;

				}
				if (code == 0) {
					// When the stored flag is false on a successful follow, it is set to true and
					// an extra event is sent, so this runs once per stored mismatch.
					if (!LivesSpManager.getInstance().isLastHbmState()) {
						Logger.debug("AuthorizationUtil", "local hbm policy state is wrong");
						LivesSpManager.getInstance().setLastHbmState(true); //需要将之前的状态改为true
						Dispatcher.getInstance().dispatchEvent(36, null);
					}
					if (withAwards) {
						// The interceptor is given the same pubId, source and scene that were set
						// on this consumer, and it is run with true.
						final FollowInterceptor interceptor = new AttentionAwardsInterceptor(pubId, source, scene);
						Optional.of(interceptor).ifPresent(
								interceptor2 -> interceptor.intercept(true));
					}
					// Event 35 is sent on both branches, after the branch-specific events.
					Dispatcher.getInstance().dispatchEvent(35, null);
				} else {
					authorizationUtil.followResult = 1;
					Dispatcher.getInstance().dispatchEvent(62, null);
					Dispatcher.getInstance().dispatchEvent(35, null);
				}
				authorizationUtil.latch.countDown();
	}
}
