// Stand-in for Google Play Games' com.google.android.gms.games.Games (not served here): the
// leaderboards and achievements keep submitted scores and unlocked ids in memory, and their
// intents name the screen and the leaderboard they show.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Games {
	public static final String ACTION_VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD_SCORES";
	public static final String ACTION_VIEW_ACHIEVEMENTS = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";
	public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

	public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
	public static final AchievementsApi Achievements = new AchievementsApi();

	private Games() {
	}

	public static final class LeaderboardsApi {
		/** Best score submitted so far, by leaderboard id. */
		public final Map<String, Long> scores = new HashMap<>();

		/**
		 * Keeps the highest score in memory, treating higher as better; the real call sends it to
		 * the Play Games service, where the leaderboard's own ordering decides the best.
		 */
		public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Long best = scores.get(leaderboardId);
			if (best == null || score > best)
				scores.put(leaderboardId, score);
		}

		public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent(ACTION_VIEW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		}
	}

	public static final class AchievementsApi {
		/** Ids of the unlocked achievements. */
		public final Set<String> unlocked = new HashSet<>();

		public void unlock(GoogleApiClient client, String achievementId) {
			unlocked.add(achievementId);
		}

		public Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent(ACTION_VIEW_ACHIEVEMENTS);
		}
	}
}
