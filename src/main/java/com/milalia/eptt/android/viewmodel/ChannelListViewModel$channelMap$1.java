package com.milalia.eptt.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.chat.ChatChannelItem;
import app.injection.ServiceBindingManager;

import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.core.common.DepartmentList;
import com.milalia.eptt.core.common.GroupList;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * The channel list as a map of gid to channel, narrowed by the latest filter text: every word of
 * it must be found (case ignored) in a channel's name, owner or customer, or in the name of its
 * department. A new filter text filters the list again; a cleared list (not a map) reads as an
 * empty map.
 */
final class ChannelListViewModel$channelMap$1 implements Function1<Object, LiveData<Map<?, ?>>> {
    private final ChannelListViewModel viewModel;

    ChannelListViewModel$channelMap$1(ChannelListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public LiveData<Map<?, ?>> invoke(Object list) {
        Map<?, ?> map = list instanceof Map ? (Map<?, ?>) list : Collections.emptyMap();
        return Transformations.map(viewModel._latestFilterValue, text -> filter(map, text));
    }

    private static Map<?, ?> filter(Map<?, ?> map, String text) {
        if (text == null || text.trim().isEmpty()) {
            return map;
        }
        DepartmentList departments = null;
        if (ServiceBindingManager.bound && ServiceBindingManager.binder != null) {
            CoreServiceManager manager = ServiceBindingManager.binder.service.coreManager;
            if (manager != null && manager.groupList != null) {
                departments = manager.groupList.departmentList;
            }
        }
        LinkedHashMap<Object, Object> remaining = new LinkedHashMap<>(map);
        for (String word : text.trim().toLowerCase(Locale.ROOT).split(" +")) {
            DepartmentList inDepartments = departments;
            remaining.values().removeIf(channel -> !matches(((ChatChannelItem) channel).entry, word, inDepartments));
        }
        return remaining;
    }

    private static boolean matches(GroupList.Entry entry, String word, DepartmentList departments) {
        if (contains(entry.name, word) || contains(entry.getOwner(), word) || contains(entry.customer, word)) {
            return true;
        }
        DepartmentList.Department department = departments != null ? departments.getDepartment(entry.dId) : null;
        return department != null && contains(department.name, word);
    }

    private static boolean contains(String text, String word) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(word);
    }
}
