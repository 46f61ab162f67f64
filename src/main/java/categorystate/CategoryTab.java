package categorystate;

import catalog.CategoryType;

/** A category tab and its title. */
public record CategoryTab(CategoryType category, String title) {
}
