package sns.login;

import com.ixneren.reader.api.BookApi;

import javax.inject.Inject;

/**
 * What the app component injects into a third-party login helper: the API it signs in through.
 */
public class SnsLoginManager {

    @Inject
    public BookApi bookApi;
}
