/*
 * Completion handler for a click report: it reads neither the body nor the error and only cancels
 * the call, so the report's outcome never reaches the wall.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ClickCallback implements Callback<Object> {
    final AppWallView appWall;

    ClickCallback(AppWallView appWallView) {
        appWall = appWallView;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        response.code();

        call.cancel();
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        call.cancel();
    }
}
