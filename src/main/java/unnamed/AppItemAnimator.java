package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The app grid's item animator; the library's DefaultItemAnimator does the work.
 */
final class AppItemAnimator extends DefaultItemAnimator {
}
