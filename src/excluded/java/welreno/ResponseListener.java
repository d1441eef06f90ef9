/*
 * Callback interface with one method that receives a KeyboardFeedback update.
 */
package welreno;

import app.keyboard.KeyboardFeedback;

public interface ResponseListener {
  void onResponse(KeyboardFeedback update);
}
