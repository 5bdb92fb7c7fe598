/*
 * Looks up the current language's conjugation for the word passed in the navigation arguments and
 * keeps only the conjugation types allowed by the requested level. It shows each kept type as a
 * page of a ViewPager with a matching tab. If a type name was passed and matches one of them, the
 * screen opens on that page.
 */
package com.evvalio.ui.quiz.conjugation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.Bunpo
import com.evvalio.R
import com.evvalio.databinding.FragmentConjugationBinding
import com.google.android.material.tabs.TabLayoutMediator
import conjugation.ConjugationFragmentArgs
import conjugation.ConjugationTypeAdapter

class ConjugationFragment : Fragment(R.layout.fragment_conjugation) {

  private val languageRepository = Bunpo.instance.languageRepository

  private val viewModel: ConjugationFragmentArgs by navArgs()

  private val binding by viewBinding(FragmentConjugationBinding::bind)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val language = checkNotNull(languageRepository.language)
    // If no conjugation matches the word, the method returns before the toolbar, adapter or tabs
    // are set up, so the view is left unconfigured.
    val conjugation = language.conjugations.firstOrNull { it.word == viewModel.word } ?: return
    val conjugationTypes =
      if (viewModel.level >= 0) conjugation.types.filter { it.level <= viewModel.level } else conjugation.types
    if (conjugationTypes.isEmpty()) return
    binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    val router = ConjugationTypeAdapter(requireContext(), viewModel.word, conjugation.audio, conjugationTypes)
    binding.viewPager.adapter = router
    // Tab titles come from the same list given to the adapter, so tab position N names page N.
    TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
      tab.text = conjugationTypes[position].name
    }.attach()
    val indexForTypeName = conjugationTypes.indexOfFirst { it.name == viewModel.type }
    // An unmatched or absent type name leaves the pager on its first page.
    if (indexForTypeName == -1) return
    // Passing false jumps straight to the page without a scroll animation.
    binding.viewPager.setCurrentItem(indexForTypeName, false)
  }
}
