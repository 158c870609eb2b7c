package unnamed;

import java.util.List;

/**
 * Callback that handles Lists of result objects.
 */
public interface ListCallback {

  /**
   * Handles a list of results.
   *
   * @param data List with the loaded data
   */
  void onResults(List data) throws CallbackException;
}
