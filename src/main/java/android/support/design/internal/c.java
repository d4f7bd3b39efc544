package android.support.design.internal;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.R;
import android.support.v7.internal.view.menu.m;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class c extends BaseAdapter {
    private m c;
    private ColorDrawable d_2;
    final b a;
    private boolean e;
    private final ArrayList<d> b_3 = new ArrayList();

    c(b presenter) {
        this.a = presenter;
        this.b();
    }

    /**
     * Gives the shared transparent placeholder to every row in [startInclusive, endExclusive)
     * whose item has no icon. Rows that already have an icon keep it.
     */
    private void a(int startInclusive, int endExclusive) {
        for(int i = startInclusive; i < endExclusive; ++i) {
            MenuItem item = this.b_3.get(i).d();
            if (item.getIcon() == null) {
                // Builds one placeholder lazily and reuses it for every row that needs one.
                if (this.d_2 == null) {
                    this.d_2 = new ColorDrawable(android.R.color.transparent);
                }

                item.setIcon(this.d_2);
            }
        }

    }

    // Rebuilds the rows from the menu; e keeps a rebuild from starting while one runs.
    private void b() {
        // Runs only when e is false. A rebuild sets e for its own duration, so any b() reached
        // from inside this loop returns at once.
        if (!this.e) {
            this.e = true;
            this.b_3.clear();
            int lastGroupId = -1;
            int menuSize = this.a.d.i().size();
            boolean groupCheckable = false;
            int groupStart = 0;

            for(int i = 0; i < menuSize; ++i) {
                m item = (m)this.a.d.i().get(i);
                // A checked item found while rebuilding becomes the tracked checked item c.
                if (item.isChecked()) {
                    this.a(item);
                }

                if (item.isCheckable()) {
                    item.a(false);
                }

                if (item.hasSubMenu()) {
                    SubMenu subMenu = item.getSubMenu();
                    if (subMenu.hasVisibleItems()) {
                        // The first entry gets no leading separator row.
                        if (i != 0) {
                            this.b_3.add(d.a(this.a.n, 0));
                        }

                        this.b_3.add(d.a(item));
                        // Taken after the header row is added, so the header itself never gets a
                        // placeholder icon.
                        int subMenuStart = this.b_3.size();
                        int subMenuSize = subMenu.size();
                        boolean subMenuCheckable = false;

                        for(int j = 0; j < subMenuSize; ++j) {
                            m subMenuItem = (m)subMenu.getItem(j);
                            if (subMenuItem.isVisible()) {
                                // subMenuCheckable turns true once any visible item has an icon.
                                // Hidden items are skipped entirely.
                                if (!subMenuCheckable && subMenuItem.getIcon() != null) {
                                    subMenuCheckable = true;
                                }

                                if (subMenuItem.isCheckable()) {
                                    subMenuItem.a(false);
                                }

                                if (subMenuItem.isChecked()) {
                                    this.a(subMenuItem);
                                }

                                this.b_3.add(d.a(subMenuItem));
                            }
                        }

                        // At least one item has an icon, so every row of this submenu gets the
                        // placeholder to match.
                        if (subMenuCheckable) {
                            this.a(subMenuStart, this.b_3.size());
                        }
                    }
                } else {
                    int groupId = item.getGroupId();
                    // A new group id starts a new block. Consecutive items with the same id share
                    // it.
                    if (groupId != lastGroupId) {
                        groupStart = this.b_3.size();
                        groupCheckable = item.getIcon() != null;
                        if (i != 0) {
                            // The separator goes at the old size, so the group's first item comes
                            // one later. With 3 rows, the separator is index 3 and groupStart is
                            // 4.
                            groupStart = groupStart + 1;
                            this.b_3.add(d.a(this.a.n, this.a.n));
                        }
                    } else if (!groupCheckable && item.getIcon() != null) {
                        this.a(groupStart, this.b_3.size());
                        groupCheckable = true;
                    }

                    if (groupCheckable && item.getIcon() == null) {
                        item.setIcon(android.R.color.transparent);
                    }

                    this.b_3.add(d.a(item));
                    lastGroupId = groupId;
                }
            }

            this.e = false;
        }
    }

    public Bundle a() {
        Bundle state = new Bundle();
        if (this.c != null) {
            state.putInt("android:menu:checked", this.c.getItemId());
        }

        return state;
    }

    public d a(int position) {
        return this.b_3.get(position);
    }

    public void a(Bundle state) {
        // 0 means nothing was saved, so an item whose id is 0 is never restored.
        int checkedItem = state.getInt("android:menu:checked", 0);
        if (checkedItem != 0) {
            // Holding e true makes any b() reached during this loop return without clearing b_3
            // while it is being iterated.
            this.e = true;

            for (d item : this.b_3) {
                m menuItem = item.d();
                if (menuItem != null && menuItem.getItemId() == checkedItem) {
                    this.a(menuItem);
                    break;
                }
            }

            this.e = false;
            this.b();
        }

    }

    /**
     * Ignores repeats and non-checkable items. The previous item is unchecked first, so at most
     * one stays checked.
     */
    public void a(m checkedItem) {
        if (this.c != checkedItem && checkedItem.isCheckable()) {
            if (this.c != null) {
                this.c.setChecked(false);
            }

            this.c = checkedItem;
            checkedItem.setChecked(true);
        }

    }

    /**
     * While true, b() does nothing and notifyDataSetChanged leaves the rows as they were. Callers
     * must reset it to false.
     */
    public void a(boolean updateSuspended) {
        this.e = updateSuspended;
    }

    /**
     * Returning false makes the list ask isEnabled for each row.
     */
    public boolean areAllItemsEnabled() {
        return false;
    }

    public int getCount() {
        return this.b_3.size();
    }

    public Object getItem(int position) {
        return this.a(position);
    }

    /**
     * The id is the row position, so it is not stable across rebuilds.
     */
    public long getItemId(int position) {
        return (long)position;
    }

    /**
     * Returns 0, 1 or 2. These must stay below getViewTypeCount.
     */
    public int getItemViewType(int position) {
        d item = this.a(position);
        if (item.a()) {
            return 2;
        } else {
            return item.d().hasSubMenu() ? 1 : 0;
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        d item = this.a(position);
        View view;
        switch(this.getItemViewType(position)) {
            case 0:
                if (convertView == null) {
                    convertView = this.a.g.inflate(R.layout.design_navigation_item, parent, false);
                }

                view = convertView;
                NavigationMenuItemView itemView = (NavigationMenuItemView)convertView;
                itemView.setIconTintList(this.a.k);
                if (this.a.i) {
                    itemView.setTextAppearance(itemView.getContext(), this.a.h);
                }

                if (this.a.j != null) {
                    itemView.setTextColor(this.a.j);
                }

                // Each row gets its own drawable from the constant state, so rows don't share one
                // drawable's state.
                itemView.setBackgroundDrawable(this.a.l != null ? this.a.l.getConstantState().newDrawable() : null);
                itemView.a(item.d(), 0);
                break;
            case 1:
                if (convertView == null) {
                    convertView = this.a.g.inflate(R.layout.design_navigation_item_subheader, parent, false);
                }

                view = convertView;
                ((TextView) convertView).setText(item.d().getTitle());
                break;
            case 2:
                if (convertView == null) {
                    convertView = this.a.g.inflate(R.layout.design_navigation_item_separator, parent, false);
                }

                view = convertView;
                convertView.setPadding(0, item.b(), 0, item.c());
                break;
            default:
                view = convertView;
        }

        return view;
    }

    public int getViewTypeCount() {
        return 3;
    }

    public boolean isEnabled(int position) {
        return this.a(position).e();
    }

    public void notifyDataSetChanged() {
        // The rows are rebuilt before the list is told to redraw, so it sees the new count.
        this.b();
        super.notifyDataSetChanged();
    }
}
