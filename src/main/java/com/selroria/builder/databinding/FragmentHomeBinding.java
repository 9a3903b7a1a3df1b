/*
 * Binds fragment_home into typed fields: announcement and knowledge lists, module, message and
 * to-do cards, a catalog tab and a refresh layout. inflate can attach the root to a parent. bind
 * checks fourteen child ids and throws on the first one that is missing. Three of the checked
 * views are then dropped and the root itself fills a second field, so array indices and fields do
 * not line up one to one.
 */
package com.selroria.builder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.selroria.basic.ui.RefreshLayout;
import com.selroria.builder.main.home.view.CommonModuleCardView;
import com.selroria.builder.main.home.view.MessageCardView;
import com.selroria.builder.main.home.view.TodoTaskCardView;

import com.selroria.builder.R;

/** Binding of fragment_home. */
public final class FragmentHomeBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final AppCompatTextView announceMoreTv;
  public final RecyclerView announceRv;
  public final CommonModuleCardView commonModuleCard;
  public final AppCompatTextView entNameTv;
  /**
   * Set by bind to the same object as rootView, not to a separate child view.
   */
  public final ConstraintLayout homeContent;
  public final TabLayout knowledgeCatalogTab;
  public final Group knowledgeCatalogTabGroup;
  public final AppCompatTextView knowledgeMoreTv;
  public final RecyclerView knowledgeRv;
  public final MessageCardView messageCard;
  public final RefreshLayout refreshLayout;
  public final TodoTaskCardView todoTaskCard;

  /**
   * This constructor is public, so callers can construct the binding directly. Here the root and
   * homeContent arguments can be different objects, unlike in bind.
   */
  public FragmentHomeBinding(ConstraintLayout rootView, AppCompatTextView announceMoreTv,
      RecyclerView announceRv, CommonModuleCardView commonModuleCard, AppCompatTextView entNameTv,
      ConstraintLayout homeContent, TabLayout knowledgeCatalogTab, Group knowledgeCatalogTabGroup,
      AppCompatTextView knowledgeMoreTv, RecyclerView knowledgeRv, MessageCardView messageCard,
      RefreshLayout refreshLayout, TodoTaskCardView todoTaskCard) {
    this.rootView = rootView;
    this.announceMoreTv = announceMoreTv;
    this.announceRv = announceRv;
    this.commonModuleCard = commonModuleCard;
    this.entNameTv = entNameTv;
    this.homeContent = homeContent;
    this.knowledgeCatalogTab = knowledgeCatalogTab;
    this.knowledgeCatalogTabGroup = knowledgeCatalogTabGroup;
    this.knowledgeMoreTv = knowledgeMoreTv;
    this.knowledgeRv = knowledgeRv;
    this.messageCard = messageCard;
    this.refreshLayout = refreshLayout;
    this.todoTaskCard = todoTaskCard;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHomeBinding bind(View rootView) {
    // announce_title_tv, knowledge_catalog_tab_divider and knowledge_title_tv are required to exist
    // but not kept in the binding.
    int[] ids = {
        R.id.announce_more_tv, R.id.announce_rv, R.id.announce_title_tv, R.id.common_module_card,
        R.id.ent_name_tv, R.id.knowledge_catalog_tab, R.id.knowledge_catalog_tab_divider,
        R.id.knowledge_catalog_tab_group, R.id.knowledge_more_tv, R.id.knowledge_rv, R.id.knowledge_title_tv,
        R.id.message_card, R.id.refresh_layout, R.id.todo_task_card
    };
    // Sized to all fourteen lookups, including the three unused ones, so the indices match the ids
    // array.
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // A layout missing knowledge_title_tv, for example, throws here even though no field ever
      // holds that view.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new FragmentHomeBinding((ConstraintLayout) rootView, (AppCompatTextView) views[0],
        (RecyclerView) views[1], (CommonModuleCardView) views[3], (AppCompatTextView) views[4],
        (ConstraintLayout) rootView, (TabLayout) views[5], (Group) views[7], (AppCompatTextView) views[8],
        (RecyclerView) views[9], (MessageCardView) views[11], (RefreshLayout) views[12],
        (TodoTaskCardView) views[13]);
  }
}
