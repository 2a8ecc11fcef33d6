/*
 * Declares a titled source whose values are returned as an AsyncResult of String and which can be
 * reset.
 */
package callbacks;

import async.AsyncResult;

public interface ResultSource {

    String getTitle();
    AsyncResult<String> getValues();
    void reset();

}
