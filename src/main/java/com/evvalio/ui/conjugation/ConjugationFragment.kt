/*
 * Shows one word's conjugations for the current language as swipeable pages, with one tab per
 * conjugation type. onViewCreated finds the word named in the navigation arguments and filters its
 * types by level. It passes those types to the pager adapter and links the tab strip, then opens
 * the requested type's page.
 */
package com.evvalio.ui.conjugation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evvalio.Bunpo
import com.evvalio.R
import com.evvalio.databinding.FragmentConjugationBinding
import com.evvalio.domain.course.ConjugationType
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ja.viewBinding
import jc.LanguageRepository
import qc.ConjugationArgs
import qc.ConjugationPagerAdapter

class ConjugationFragment : Fragment(R.layout.fragment_conjugation) {
    private val languageRepository: LanguageRepository =
        Bunpo.appComponents.component().languageRepository()
    private val args: ConjugationArgs by navArgs()
    private val binding: FragmentConjugationBinding by viewBinding(FragmentConjugationBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // checkNotNull throws IllegalStateException when no language is current.
        val language = checkNotNull(languageRepository.currentLanguage())
        // An unknown word returns before any setup, leaving the pager without an adapter.
        val conjugation = language.conjugations.find { it.word == args.word } ?: return
        // A negative level means no limit, otherwise only types at or below it remain; for
        // example, level 2 keeps levels 0–2 and drops level 3.
        val conjugationTypes = if (args.level >= 0) {
            conjugation.types.filter { it.level <= args.level }
        } else {
            conjugation.types
        }

        if (conjugationTypes.isEmpty()) {
            return
        }

        binding.toolbar.setNavigationOnClickListener(::navigateBack)

        binding.viewPager.adapter = ConjugationPagerAdapter(
            context = requireContext(),
            word = args.word,
            audio = conjugation.audio,
            data = conjugationTypes
        )
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(conjugationTypes, tab, position)
        }.attach()

        // If the requested type is absent or was filtered out, the result is -1 and the pager
        // stays on page 0; passing false skips the scroll animation.
        val index = conjugationTypes.indexOfFirst { it.name == args.typeName }
        if (index != -1) {
            binding.viewPager.setCurrentItem(index, false)
        }
    }

    private fun configureTab(
        conjugationTypes: List<ConjugationType>,
        tab: TabLayout.Tab,
        position: Int
    ) {
        // The position indexes the same filtered list given to the adapter, so each tab label
        // matches its page.
        tab.text = conjugationTypes[position].name
    }

    private fun navigateBack(v: View) {
        findNavController().navigateUp()
    }
}
