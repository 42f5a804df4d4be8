/*
 * Unit tests for the contact list's indexing. They run ContactViewModel's mapping and sorting on
 * plain profiles with only a nick name set, without a device or a backend. InstantMainThread is
 * installed before each test and removed after it.
 */
package com.galdevo.dreamschat.presentation.contacts;

import static org.junit.Assert.assertEquals;

import com.galdevo.dreamschat.InstantMainThread;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.presentation.entry.SortModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContactViewModelTest {

    @Before
    public void setUp() {
        InstantMainThread.install();
    }

    @After
    public void tearDown() {
        InstantMainThread.uninstall();
    }

    private static UserSimpleProfile contact(String nickName) {
        UserSimpleProfile profile = new UserSimpleProfile();
        profile.nickName = nickName;
        return profile;
    }

    /** The contacts list is indexed by the first letter of the nick name's pinyin, "#" first for the rest. */
    @Test
    public void contactsAreIndexedAndSortedByPinyinLetter() {
        // The constructor gets null; this test uses only mapToSortModelList and sortContacts.
        ContactViewModel viewModel = new ContactViewModel(null);
        List<SortModel<UserSimpleProfile>> models = new ArrayList<>(viewModel.mapToSortModelList(
                Arrays.asList(contact("张三"), contact("bob"), contact("阿明"), contact("1号"), contact(""))));
        viewModel.sortContacts(models);
        List<String> index = new ArrayList<>();
        for (SortModel<UserSimpleProfile> model : models) {
            index.add(model.getSortLetters() + " " + model.getEntry().nickName);
        }
        // Per the expected list, the digit-led name and the empty name both get "#" and sort ahead
        // of the letters, keeping their input order. The letters then follow alphabetically: A, B,
        // Z.
        assertEquals(Arrays.asList("# 1号", "# ", "A 阿明", "B bob", "Z 张三"), index);
    }
}
