/*
 * Tab entry that shows only a text title; the icon arguments are ignored and both icon getters
 * return 0.
 */
package app.base;

import tab.listener.TabEntity;

public class TextItem implements TabEntity {
        public String text;

        public TextItem(String text, int selectedIcon, int unselectedIcon) {
            this.text = text;
        }

        @Override
        public String getTabTitle() {
            return text;
        }

        @Override
        public int getSelectedIcon() {
            return 0;
        }

        @Override
        public int getUnselectedIcon() {
            return 0;
        }
    }
