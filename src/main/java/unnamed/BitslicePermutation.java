/*
 * Runs a fixed, branch-free sequence of bitwise AND, OR, XOR and AND-NOT steps over the numbered
 * word fields of one shared CipherState, so every bit position is computed independently of the
 * others, as its own lane. The constructor binds the state, and each permute call rewrites that
 * state's words in place. Many words play two roles: some act as scratch values that are
 * overwritten and reused, and others receive a computed value XORed into their earlier content,
 * after which later steps read the new value. The result therefore depends on the exact order of
 * the assignments, and moving one step changes which version of a word later steps see.
 */
package unnamed;

final class BitslicePermutation implements Permutation {

	/* Shared state whose words this circuit reads and updates */
	private final CipherState state;

	/**
	 * Keeps the reference it is given, not a copy, so each permute call changes this very
	 * CipherState object and anything else holding it sees the new words; repeated calls apply the
	 * circuit again to the words left by the previous call.
	 */
	BitslicePermutation(final CipherState state) {
		this.state = state;
	}

	/* Applies one fixed bitsliced boolean circuit to the state words; the byte arrays are not used */
	@Override
	public final void permute(final byte[] input, final byte[] output) {
		// Together with the next step this flips each w149 bit where w29 is set and w45 is clear,
		// for example a lane with w29=1 and w45=0 inverts w149, while the other three input pairs
		// leave it; w118 is then free and reused as scratch.
		state.w118 = state.w29 & ~state.w45;
		state.w149 = state.w118 ^ state.w149;
		// w118 becomes w103 ^ (w53 | w45) while w103 still has its entry value; a later step reads
		// this w118 when combining with w37, so it must be built before w103 is overwritten.
		state.w118 = state.w53 | state.w45;
		state.w118 = state.w103 ^ state.w118;
		state.w88 = state.w45 ^ state.w29;
		state.w141 = state.w88 ^ state.w53;
		// w77 keeps (w45 ^ w29) & ~w53 for later steps that mix it with w37 and w7.
		state.w77 = state.w88 & ~state.w53;
		state.w139 = state.w45 & state.w29;
		// The two steps give w139 & w53: with w139=1 and w53=1, w140 is first 0 and then 1 ^ 0 =
		// 1; with w53=0 it is first 1 and then 1 ^ 1 = 0.
		state.w140 = state.w139 & ~state.w53;
		state.w140 = state.w139 ^ state.w140;
		// w159 and w112 both start from w53 | w139; only w159 mixes in w103, while w112 keeps the
		// bare OR for a later step with w37.
		state.w159 = state.w53 | state.w139;
		state.w159 = state.w103 ^ state.w159;
		state.w112 = state.w53 | state.w139;
		// Since w139 is w45 & w29, this equals w29 & ~w45: a lane with w29=1 and w45=1 has w139=1
		// and yields 0.
		state.w104 = state.w29 & ~state.w139;
		state.w67 = state.w53 | state.w104;
		state.w67 = state.w103 ^ state.w67;
		// w164 and w129 XOR the same term, w139 & ~w53 (that is w45 & w29 & ~w53), into w45 and
		// w29 respectively.
		state.w164 = state.w139 & ~state.w53;
		state.w164 = state.w45 ^ state.w164;
		state.w129 = state.w139 & ~state.w53;
		state.w129 = state.w29 ^ state.w129;

		// Reads the entry values of w82, w34 and w99; w34 is read as a mask here and in the
		// following groups before it is itself updated further down.
		state.w82 &= ~state.w34;
		state.w82 = state.w99 ^ state.w82;

		// This chain reads the entry value of w72 once and ends with w7 ^= w82 ^ (w50 & ~(w100 ^
		// (w34 | w72))); from here on w72 is scratch.
		state.w72 = state.w34 | state.w72;
		state.w72 = state.w100 ^ state.w72;
		state.w72 = state.w50 & ~state.w72;
		state.w72 = state.w82 ^ state.w72;
		state.w7 = state.w72 ^ state.w7;

		// w133 absorbs w2 ^ (w26 & w34); its new value starts the chain that follows.
		state.w72 = state.w26 & state.w34;
		state.w72 = state.w2 ^ state.w72;
		state.w133 = state.w72 ^ state.w133;

		// The chain feeds each update into the next: w25 ends as its entry value XOR the entry w85
		// XOR the entry w73 XOR the new w133.
		state.w73 = state.w133 ^ state.w73;
		state.w85 = state.w73 ^ state.w85;
		state.w25 = state.w85 ^ state.w25;
		// Once w85 has passed its value into w25 it is reused to hold w17 & ~w25, computed from
		// the updated w25.
		state.w85 = state.w17 & ~state.w25;

		// w73 and w133 both take w25 | w17; w133 then becomes w25 & ~w17 (w25=1, w17=0 gives 1 ^ 0
		// = 1; w25=1, w17=1 gives 1 ^ 1 = 0), is masked by w33 and cleared wherever w9 is set.
		state.w73 = state.w25 | state.w17;
		state.w133 = state.w25 | state.w17;
		state.w133 = state.w17 ^ state.w133;
		state.w133 = state.w33 & ~state.w133;
		state.w133 &= ~state.w9;

		state.w106 = state.w25 | state.w106;

		// Builds w155 ^ (w117 & ~w34) from entry values, XORs it into w132 and then the new w132
		// into w57, so both words carry the update.
		state.w117 &= ~state.w34;
		state.w117 = state.w155 ^ state.w117;
		state.w132 = state.w117 ^ state.w132;
		state.w57 = state.w132 ^ state.w57;
		// w132 is reused as w57 & w41 now that its accumulated value has been passed into w57.
		state.w132 = state.w57 & state.w41;
		// The three steps set w147 to w57 ^ ((w132 ^ w147) | w3).
		state.w147 = state.w132 ^ state.w147;
		state.w147 |= state.w3;
		state.w147 = state.w57 ^ state.w147;

		// The pair yields w132 & ~w33, since w132 ^ (w33 & w132) keeps only the lanes where w33 is
		// clear.
		state.w117 = state.w33 & state.w132;
		state.w117 = state.w132 ^ state.w117;
		state.w102 = state.w117 ^ state.w102;
		state.w102 = state.w25 | state.w102;

		// With w132 equal to w57 & w41, this is w41 & ~w57; w155 and w72 both derive w33 & ~w117
		// from it next.
		state.w117 = state.w41 & ~state.w132;
		state.w155 = state.w33 & ~state.w117;

		state.w72 = state.w33 & ~state.w117;
		state.w72 = state.w3 & ~state.w72;
		state.w82 = state.w117 ^ state.w33;
		// w100 ends as w33 & w41 & ~w57, and w99 as w3 with those lanes cleared.
		state.w100 = state.w41 & ~state.w57;
		state.w100 = state.w33 & state.w100;
		state.w99 = state.w3 & ~state.w100;
		state.w119 = state.w57 ^ state.w119;
		state.w74 = state.w119 | state.w3;
		state.w74 = state.w25 | state.w74;
		state.w74 = state.w119 ^ state.w74;
		state.w74 = state.w49 | state.w74;
		// w119 is reused as w33 & w57 after its accumulated value has been consumed by w74; w56
		// keeps that value with w3 lanes cleared.
		state.w119 = state.w33 & state.w57;
		state.w56 = state.w119 & ~state.w3;
		// w124 (w57 & ~w41) is XORed into w154, then w124 is rebuilt as w25 | (w3 & w154) using
		// the updated w154.
		state.w124 = state.w57 & ~state.w41;
		state.w154 = state.w124 ^ state.w154;
		state.w124 = state.w3 & state.w154;
		state.w124 = state.w25 | state.w124;
		// w138 = w57 | w41 is folded into both w66 and w99; the accumulated w66 feeds w72 before
		// w66 is overwritten just below.
		state.w138 = state.w57 | state.w41;
		state.w66 = state.w138 ^ state.w66;
		state.w72 = state.w66 ^ state.w72;
		state.w102 = state.w72 ^ state.w102;
		state.w99 = state.w138 ^ state.w99;
		state.w99 &= ~state.w25;

		state.w72 = state.w3 & ~state.w57;
		// w66 now holds w57 ^ w41 and is a shared input to many steps that follow, until the chain
		// that ends in w36.
		state.w66 = state.w57 ^ state.w41;
		// This chain ends by XORing its result into w105, which later steps read as a mask.
		state.w81 = state.w33 & state.w66;
		state.w81 = state.w117 ^ state.w81;
		state.w81 = state.w3 & ~state.w81;
		state.w81 = state.w119 ^ state.w81;
		state.w81 &= ~state.w25;
		state.w81 = state.w56 ^ state.w81;
		state.w81 = state.w49 | state.w81;
		state.w81 = state.w102 ^ state.w81;
		state.w105 = state.w81 ^ state.w105;
		state.w143 = state.w66 ^ state.w143;
		state.w143 ^= state.w3;
		state.w155 = state.w66 ^ state.w155;
		state.w155 &= ~state.w3;
		state.w155 = state.w82 ^ state.w155;
		state.w106 = state.w155 ^ state.w106;
		state.w155 = state.w3 & state.w66;
		state.w155 = state.w82 ^ state.w155;
		state.w99 = state.w155 ^ state.w99;
		// Combines w154 with the earlier w25 | (w3 & w154), masks out w49, and XORs the result
		// through w106 into w0.
		state.w155 = state.w33 & state.w66;
		state.w155 = state.w132 ^ state.w155;
		state.w155 |= state.w3;
		state.w155 = state.w154 ^ state.w155;
		state.w124 = state.w155 ^ state.w124;
		state.w124 &= ~state.w49;
		state.w124 = state.w106 ^ state.w124;
		state.w0 = state.w124 ^ state.w0;
		// w124 is rebuilt from w138 and w100, then carried through w74 into w14.
		state.w124 = state.w33 & ~state.w66;
		state.w124 = state.w138 ^ state.w124;
		state.w124 |= state.w3;
		state.w124 = state.w100 ^ state.w124;
		state.w124 &= ~state.w25;
		state.w124 = state.w143 ^ state.w124;
		state.w74 = state.w124 ^ state.w74;
		state.w14 = state.w74 ^ state.w14;
		// The w72 chain ends by XORing into w36; w72 is then reused as w6 | w36 with the updated
		// w36.
		state.w144 = state.w66 ^ state.w144;
		state.w72 = state.w144 ^ state.w72;
		state.w72 = state.w25 | state.w72;
		state.w72 = state.w147 ^ state.w72;
		state.w72 |= state.w49;
		state.w72 = state.w99 ^ state.w72;
		state.w36 = state.w72 ^ state.w36;
		state.w72 = state.w6 | state.w36;

		// A new group starts: w48 absorbs w18 ^ (w130 | w59), and the updated w48 then masks
		// several words whose earlier contents are read in the same step.
		state.w59 = state.w130 | state.w59;
		state.w59 = state.w18 ^ state.w59;
		state.w48 = state.w59 ^ state.w48;
		state.w70 &= state.w48;
		state.w70 = state.w123 ^ state.w70;
		// Reads w150's earlier content before replacing it: the lane is set only where w48 is 1
		// and the old w150 is 0.
		state.w150 = state.w48 & ~state.w150;
		state.w150 = state.w122 ^ state.w150;
		state.w150 &= ~state.w86;
		state.w131 = state.w48 & ~state.w131;
		state.w131 = state.w153 ^ state.w131;
		state.w93 = state.w48 & ~state.w93;
		state.w93 = state.w114 ^ state.w93;
		state.w93 = state.w86 | state.w93;
		state.w93 = state.w70 ^ state.w93;
		// The new w37 is the pivot that most steps up to the w2 update combine with.
		state.w37 = state.w93 ^ state.w37;
		// Reads w103 and w157 before either is overwritten below; the result is masked by the w7
		// updated at the start.
		state.w93 = state.w37 | state.w103;
		state.w93 = state.w157 ^ state.w93;
		state.w93 = state.w7 & ~state.w93;
		// w141 held w45 ^ w29 ^ w53, so it now also carries w37.
		state.w141 ^= state.w37;
		// w70 is set where w61 is 1 and w157 & ~w7 is 0; the XOR with w157 & w7 leaves w157 & ~w7.
		state.w157 = state.w37 & ~state.w146;
		state.w157 = state.w140 ^ state.w157;
		state.w70 = state.w157 & state.w7;
		state.w70 = state.w157 ^ state.w70;
		state.w70 = state.w61 & ~state.w70;
		state.w112 = state.w37 | state.w112;
		state.w112 = state.w77 ^ state.w112;
		state.w112 = state.w7 & state.w112;
		// w159 still holds w103 ^ (w53 | w139) from the opening steps; w118 below also reads its
		// opening value.
		state.w159 &= ~state.w37;
		state.w159 = state.w89 ^ state.w159;
		state.w159 = state.w7 & ~state.w159;
		state.w118 = state.w37 & ~state.w118;
		state.w118 = state.w146 ^ state.w118;
		state.w159 = state.w118 ^ state.w159;
		state.w158 &= ~state.w37;
		state.w158 = state.w53 ^ state.w158;
		state.w93 = state.w158 ^ state.w93;
		state.w93 = state.w61 & state.w93;
		// The w140 chain, together with the w93 value built just above, ends by XORing into w2.
		state.w140 &= ~state.w37;
		state.w140 = state.w139 ^ state.w140;
		state.w140 = state.w7 & ~state.w140;
		state.w140 = state.w141 ^ state.w140;
		state.w93 = state.w140 ^ state.w93;
		state.w2 = state.w93 ^ state.w2;
		// w93, w140 and w158 all take w135 | w2 and are reshaped differently later; w118 becomes
		// w2 & ~w135 (w2=1, w135=0 gives 1 ^ 1 = 0 ^ ... that is 0 ^ 1 = 1 after the XOR with
		// w135).
		state.w93 = state.w135 | state.w2;
		state.w140 = state.w135 | state.w2;
		state.w141 = state.w135 & ~state.w2;
		state.w158 = state.w135 | state.w2;
		state.w118 = state.w2 | state.w135;
		state.w118 = state.w135 ^ state.w118;
		// w149 still carries the XOR applied at the very start, so w103 here depends on that
		// opening step.
		state.w103 = state.w37 | state.w103;
		state.w103 = state.w149 ^ state.w103;
		state.w67 = state.w37 | state.w67;
		state.w67 = state.w146 ^ state.w67;
		state.w112 = state.w67 ^ state.w112;
		state.w67 = state.w21 & ~state.w37;
		state.w146 &= ~state.w37;
		state.w146 = state.w164 ^ state.w146;
		// w164 becomes w37 & ~w5 after the mask; w149 is then w29 & ~((w37 & ~w5) ^ (w21 & (w37 |
		// w5))); with w37=1, w5=0 and w21=1 the inner XOR is 1 ^ 1 = 0, so w149 equals w29.
		state.w164 = state.w37 | state.w5;
		state.w149 = state.w21 & state.w164;
		state.w89 = state.w21 & state.w164;
		state.w164 &= ~state.w5;
		state.w149 = state.w164 ^ state.w149;
		state.w149 = state.w29 & ~state.w149;
		state.w164 = state.w21 & ~state.w37;
		state.w157 = state.w21 & state.w37;
		state.w114 = state.w5 & ~state.w37;
		state.w89 = state.w114 ^ state.w89;
		state.w101 = state.w89 ^ state.w101;
		state.w101 = state.w84 & state.w101;
		state.w114 = state.w21 & state.w114;
		state.w114 = state.w5 ^ state.w114;
		// w89 is reused as w37 & w5 after its earlier value was folded into w101.
		state.w89 = state.w37 & state.w5;
		state.w157 = state.w89 ^ state.w157;
		state.w157 = state.w29 & ~state.w157;
		state.w157 = state.w114 ^ state.w157;
		state.w153 = state.w21 & state.w89;
		state.w153 = state.w29 & ~state.w153;
		state.w153 = state.w120 ^ state.w153;
		state.w101 = state.w153 ^ state.w101;
		// w153 must take w101 | w121 before w101 is narrowed to w121 & w101 in the next step.
		state.w153 = state.w101 | state.w121;
		state.w101 = state.w121 & state.w101;
		state.w120 = state.w21 & ~state.w89;
		state.w120 = state.w29 & ~state.w120;
		state.w122 = state.w21 & ~state.w89;
		state.w122 = state.w37 ^ state.w122;
		state.w96 = state.w122 ^ state.w96;
		state.w96 = state.w84 & ~state.w96;
		state.w164 = state.w89 ^ state.w164;
		state.w122 = state.w29 & state.w164;
		state.w122 = state.w114 ^ state.w122;
		state.w122 = state.w84 & ~state.w122;
		state.w164 = state.w29 & state.w164;
		state.w89 = state.w5 & ~state.w89;
		state.w67 = state.w89 ^ state.w67;
		state.w164 = state.w67 ^ state.w164;
		state.w164 = state.w84 & ~state.w164;
		state.w164 = state.w157 ^ state.w164;
		state.w89 = state.w21 & ~state.w89;
		state.w89 = state.w37 ^ state.w89;
		state.w149 = state.w89 ^ state.w149;
		state.w96 = state.w149 ^ state.w96;
		// Same order rule as for w153: w149 reads w96 | w121 before w96 becomes w121 & w96.
		state.w149 = state.w96 | state.w121;
		state.w149 = state.w164 ^ state.w149;
		state.w149 ^= state.w48;
		state.w158 = state.w149 & ~state.w158;
		state.w96 = state.w121 & state.w96;
		state.w96 = state.w164 ^ state.w96;
		// The w34 update comes after every earlier use of w34 as a mask; from here on those steps
		// would see a different value.
		state.w34 = state.w96 ^ state.w34;
		state.w96 = state.w118 & ~state.w34;
		state.w120 = state.w89 ^ state.w120;
		state.w122 = state.w120 ^ state.w122;
		state.w101 = state.w122 ^ state.w101;
		state.w52 = state.w101 ^ state.w52;
		state.w153 = state.w122 ^ state.w153;
		state.w62 = state.w153 ^ state.w62;
		// The two terms w0 and w62 & ~w0 never share a lane, so the XOR equals w0 | w62; for
		// example w0=0, w62=1 gives 1.
		state.w153 = state.w62 & ~state.w0;
		state.w153 = state.w0 ^ state.w153;
		state.w122 = state.w62 & state.w0;
		// Chains ending in XORs into w22 and then w4, each mixing w37, w7 and w61.
		state.w88 = state.w37 | state.w88;
		state.w88 = state.w129 ^ state.w88;
		state.w88 = state.w7 & ~state.w88;
		state.w88 = state.w146 ^ state.w88;
		state.w70 = state.w88 ^ state.w70;
		state.w22 = state.w70 ^ state.w22;
		state.w98 = state.w37 | state.w98;
		state.w98 = state.w77 ^ state.w98;
		state.w98 = state.w7 & ~state.w98;
		state.w98 = state.w104 ^ state.w98;
		state.w98 = state.w61 & ~state.w98;
		state.w98 = state.w112 ^ state.w98;
		state.w4 = state.w98 ^ state.w4;
		// Splits w4 and w20 into masks: w112 and w70 both end as w20 & ~w4, w104 and w101 both as
		// w4 & ~w20, w146 is the XOR and w129 the OR.
		state.w98 = state.w4 & state.w20;
		state.w112 = state.w20 & ~state.w98;
		state.w104 = state.w4 & ~state.w20;
		state.w77 = state.w104 & ~state.w36;
		state.w70 = state.w20 & ~state.w4;
		state.w88 = state.w36 & state.w70;
		state.w146 = state.w4 ^ state.w20;
		state.w129 = state.w20 | state.w4;
		state.w101 = state.w129 & ~state.w20;
		state.w139 = state.w37 | state.w139;
		state.w139 = state.w113 ^ state.w139;
		state.w139 &= state.w7;
		state.w139 = state.w103 ^ state.w139;
		state.w139 &= state.w61;
		state.w139 = state.w159 ^ state.w139;
		state.w16 = state.w139 ^ state.w16;
		// w150 is built from w48 and w111 and then XORed into w15; the new w15 drives the
		// following group with w39, w61 and w31.
		state.w107 = state.w48 & ~state.w107;
		state.w107 = state.w13 ^ state.w107;
		state.w107 = state.w86 | state.w107;
		state.w111 = state.w48 & state.w111;
		state.w111 = state.w110 ^ state.w111;
		state.w150 = state.w111 ^ state.w150;
		state.w15 = state.w150 ^ state.w15;
		state.w150 = state.w15 ^ state.w39;
		state.w111 = state.w150 & state.w31;
		state.w111 = state.w151 ^ state.w111;
		state.w71 = state.w111 ^ state.w71;
		// w151 becomes (w61 | w15) & ~w39, and w110 becomes w15 & ~w61 & w39 & w31, because w111 ^
		// (w111 & ~w39) keeps only the lanes where w39 is set.
		state.w111 = state.w15 & ~state.w61;
		state.w151 = state.w61 | state.w111;
		state.w151 &= ~state.w39;
		state.w110 = state.w111 & ~state.w39;
		state.w110 = state.w111 ^ state.w110;
		state.w110 &= state.w31;
		state.w13 = state.w111 ^ state.w39;
		state.w13 = state.w31 & state.w13;
		state.w111 = state.w39 | state.w111;
		state.w139 = state.w15 ^ state.w61;
		state.w136 = state.w139 ^ state.w136;
		state.w159 = state.w15 & ~state.w39;
		state.w68 = state.w159 ^ state.w68;
		state.w68 &= ~state.w23;
		state.w159 = state.w15 & ~state.w39;
		state.w159 = state.w139 ^ state.w159;
		state.w159 &= state.w31;
		state.w159 = state.w151 ^ state.w159;
		state.w159 = state.w23 | state.w159;
		// After the OR with w39, the XOR with w15 leaves (w39 | w61) & ~w15.
		state.w151 = state.w15 | state.w61;
		state.w103 = state.w31 & ~state.w151;
		state.w103 = state.w150 ^ state.w103;
		state.w79 = state.w103 ^ state.w79;
		state.w151 = state.w39 | state.w151;
		state.w151 = state.w15 ^ state.w151;
		// w150 becomes w61 & w15, because w61 & ~(w61 & ~w15) keeps only the lanes where w15 is
		// set.
		state.w103 = state.w61 & ~state.w15;
		state.w150 = state.w61 & ~state.w103;
		state.w150 = state.w39 | state.w150;
		state.w150 = state.w103 ^ state.w150;
		state.w150 = state.w31 & state.w150;
		state.w150 = state.w139 ^ state.w150;
		state.w160 = state.w150 ^ state.w160;
		// Ends by XORing into w32; w32 and w16 are then split into masks such as w79 and w150
		// (both w32 & w16) and w113 and w89 (both w16 | w32).
		state.w76 = state.w103 ^ state.w76;
		state.w76 &= ~state.w23;
		state.w76 = state.w110 ^ state.w76;
		state.w76 = state.w7 & ~state.w76;
		state.w76 = state.w79 ^ state.w76;
		state.w32 = state.w76 ^ state.w32;
		state.w76 = state.w32 & ~state.w16;
		state.w79 = state.w32 & ~state.w76;
		state.w110 = state.w0 | state.w32;
		state.w150 = state.w32 & state.w16;
		state.w139 = state.w150 & state.w0;
		state.w113 = state.w16 | state.w32;
		state.w120 = state.w16 & ~state.w32;
		state.w89 = state.w120 | state.w32;
		state.w164 = state.w16 ^ state.w32;
		state.w157 = state.w0 | state.w164;
		state.w103 = state.w39 | state.w103;
		state.w13 = state.w103 ^ state.w13;
		state.w142 = state.w13 ^ state.w142;
		state.w142 = state.w7 & state.w142;
		state.w142 = state.w160 ^ state.w142;
		state.w50 = state.w142 ^ state.w50;
		// w142 = w15 & w61 feeds w111 and is then narrowed to w15 & w61 & ~w39 for the w54 chain.
		state.w142 = state.w15 & state.w61;
		state.w111 = state.w142 ^ state.w111;
		state.w111 = state.w31 | state.w111;
		state.w111 = state.w128 ^ state.w111;
		state.w94 = state.w111 ^ state.w94;
		state.w94 &= state.w7;
		state.w94 = state.w71 ^ state.w94;
		state.w28 = state.w94 ^ state.w28;
		// Derives masks from the new w28 with w6 and w36; w160 and w128 end equal, both w6 & ~w28
		// & ~w36.
		state.w94 = state.w28 | state.w6;
		state.w94 = state.w36 & ~state.w94;
		state.w71 = state.w28 | state.w36;
		state.w111 = state.w28 | state.w6;
		state.w128 = state.w6 & ~state.w28;
		state.w160 = state.w128 & ~state.w36;
		state.w128 &= ~state.w36;
		state.w13 = state.w6 & ~state.w28;
		state.w142 &= ~state.w39;
		state.w103 = state.w142 & state.w31;
		state.w103 = state.w136 ^ state.w103;
		state.w68 = state.w103 ^ state.w68;
		state.w68 = state.w7 & ~state.w68;
		state.w142 = state.w31 & ~state.w142;
		state.w142 = state.w151 ^ state.w142;
		state.w159 = state.w142 ^ state.w159;
		state.w68 = state.w159 ^ state.w68;
		state.w54 = state.w68 ^ state.w54;
		state.w68 = state.w54 & ~state.w0;
		// w107 and w115 combine into w19; the new w19 then masks nearly every step of the group
		// that ends with w24.
		state.w115 = state.w48 & ~state.w115;
		state.w115 = state.w95 ^ state.w115;
		state.w107 = state.w115 ^ state.w107;
		state.w19 = state.w107 ^ state.w19;
		// w3 still holds its entry value here, since it is first written in the w71 step after
		// w60.
		state.w107 = state.w3 & ~state.w19;
		state.w107 = state.w134 ^ state.w107;
		state.w107 &= ~state.w11;
		state.w162 = state.w19 | state.w162;
		state.w162 = state.w91 ^ state.w162;
		state.w162 ^= state.w11;
		state.w115 = state.w92 & ~state.w19;
		state.w115 = state.w116 ^ state.w115;
		state.w95 = state.w19 | state.w91;
		state.w95 = state.w3 ^ state.w95;
		state.w108 = state.w95 ^ state.w108;
		state.w95 = state.w35 & ~state.w19;
		state.w95 = state.w92 ^ state.w95;
		state.w95 &= state.w11;
		state.w159 = state.w19 | state.w35;
		state.w159 = state.w91 ^ state.w159;
		state.w159 = state.w11 | state.w159;
		state.w142 = state.w19 | state.w35;
		state.w151 = state.w116 ^ state.w19;
		state.w151 = state.w11 & ~state.w151;
		state.w151 = state.w142 ^ state.w151;
		state.w151 = state.w57 | state.w151;
		state.w142 = state.w3 & ~state.w19;
		state.w142 = state.w11 | state.w142;
		state.w103 = state.w134 & ~state.w19;
		state.w103 = state.w134 ^ state.w103;
		state.w126 = state.w103 ^ state.w126;
		state.w126 = state.w57 | state.w126;
		state.w107 = state.w103 ^ state.w107;
		state.w107 = state.w57 | state.w107;
		state.w95 = state.w103 ^ state.w95;
		state.w95 &= ~state.w57;
		state.w95 = state.w19 ^ state.w95;
		state.w95 = state.w27 & ~state.w95;
		state.w161 = state.w103 ^ state.w161;
		state.w103 = state.w11 | state.w19;
		state.w151 = state.w103 ^ state.w151;
		state.w151 = state.w27 & ~state.w151;
		state.w103 = state.w116 & ~state.w19;
		state.w103 = state.w35 ^ state.w103;
		state.w103 &= state.w11;
		state.w103 = state.w35 ^ state.w103;
		state.w103 = state.w57 | state.w103;
		state.w136 = state.w19 | state.w91;
		state.w134 &= ~state.w19;
		state.w134 = state.w92 ^ state.w134;
		state.w75 = state.w134 ^ state.w75;
		state.w75 &= ~state.w57;
		state.w75 = state.w162 ^ state.w75;
		state.w162 = state.w125 & ~state.w19;
		state.w162 = state.w3 ^ state.w162;
		state.w162 &= state.w11;
		state.w162 = state.w136 ^ state.w162;
		state.w126 = state.w162 ^ state.w126;
		state.w116 &= ~state.w19;
		state.w116 = state.w91 ^ state.w116;
		state.w91 = state.w11 & ~state.w116;
		state.w91 = state.w115 ^ state.w91;
		state.w103 = state.w91 ^ state.w103;
		state.w151 = state.w103 ^ state.w151;
		state.w42 = state.w151 ^ state.w42;
		state.w142 = state.w116 ^ state.w142;
		state.w107 = state.w142 ^ state.w107;
		state.w95 = state.w107 ^ state.w95;
		state.w38 = state.w95 ^ state.w38;
		state.w163 = state.w19 | state.w163;
		state.w163 = state.w125 ^ state.w163;
		state.w159 = state.w163 ^ state.w159;
		state.w159 &= ~state.w57;
		state.w159 = state.w161 ^ state.w159;
		state.w159 = state.w27 & ~state.w159;
		state.w159 = state.w126 ^ state.w159;
		state.w24 = state.w159 ^ state.w24;
		// w159 = w2 | w24 is taken before w159 is rebuilt below; w93 still holds w135 | w2 from
		// the earlier OR.
		state.w159 = state.w2 | state.w24;

		state.w93 = state.w159 ^ state.w93;
		state.w158 = state.w93 ^ state.w158;
		state.w158 = state.w32 & ~state.w158;
		state.w159 = state.w135 | state.w159;
		state.w159 = state.w149 | state.w159;
		state.w89 = state.w24 & state.w89;
		state.w89 = state.w32 ^ state.w89;
		state.w126 = state.w135 | state.w24;
		state.w161 = state.w24 & state.w120;
		state.w125 = state.w2 ^ state.w24;
		state.w95 = state.w149 | state.w125;
		state.w107 = state.w125 & ~state.w135;
		state.w107 = state.w2 ^ state.w107;
		state.w142 = state.w125 ^ state.w135;
		state.w116 = state.w125 & ~state.w135;
		state.w151 = state.w24 & state.w32;
		state.w151 = state.w0 | state.w151;
		state.w151 = state.w89 ^ state.w151;
		// w89 = w2 & ~w24 is also used for w91 = w89 | w24, which equals w2 | w24, before w89 has
		// w149 lanes cleared.
		state.w89 = state.w2 & ~state.w24;
		state.w103 = state.w89 & ~state.w135;
		state.w103 = state.w103 & ~state.w149;
		state.w159 = state.w89 ^ state.w159;
		state.w159 = state.w32 & ~state.w159;
		state.w91 = state.w89 | state.w24;
		state.w115 = state.w91 ^ state.w135;
		state.w103 = state.w115 ^ state.w103;
		state.w89 = state.w89 & ~state.w149;
		state.w89 = state.w93 ^ state.w89;
		state.w89 = state.w32 & state.w89;
		state.w89 = state.w103 ^ state.w89;
		state.w103 = state.w24 & state.w2;
		state.w93 = state.w103 & ~state.w149;
		state.w93 = state.w107 ^ state.w93;
		state.w93 = state.w32 & ~state.w93;
		state.w115 = state.w103 & ~state.w135;
		state.w115 = state.w103 ^ state.w115;
		state.w95 = state.w115 ^ state.w95;
		state.w95 = state.w32 & ~state.w95;
		state.w115 = state.w115 & ~state.w149;
		state.w115 = state.w126 ^ state.w115;
		state.w93 = state.w115 ^ state.w93;
		state.w103 = state.w149 | state.w103;
		state.w103 = state.w142 ^ state.w103;
		state.w159 = state.w103 ^ state.w159;
		// w164 here is still w16 ^ w32; it is first rewritten in the group that follows.
		state.w103 = state.w164 ^ state.w24;
		state.w142 = state.w24 & ~state.w120;
		state.w142 = state.w150 ^ state.w142;
		state.w115 = state.w24 & state.w150;
		state.w157 = state.w115 ^ state.w157;
		state.w115 = state.w24 & ~state.w135;
		state.w140 = state.w24 ^ state.w140;
		state.w126 = state.w149 & ~state.w140;
		state.w126 = state.w107 ^ state.w126;
		state.w95 = state.w126 ^ state.w95;
		state.w126 = state.w24 & ~state.w164;
		state.w126 = state.w164 ^ state.w126;
		state.w113 = state.w24 & ~state.w113;
		state.w113 = state.w120 ^ state.w113;
		// w162 ends as w24 & w2, since w24 & ~(w24 & ~w2) keeps only the lanes where w2 is set.
		state.w107 = state.w24 & ~state.w2;
		state.w162 = state.w24 & ~state.w107;
		state.w136 = state.w135 | state.w162;
		state.w136 = state.w125 ^ state.w136;
		state.w136 &= ~state.w149;
		state.w136 = state.w140 ^ state.w136;
		state.w158 = state.w136 ^ state.w158;
		state.w116 = state.w162 ^ state.w116;
		state.w115 = state.w162 ^ state.w115;
		// The XOR leaves w107 & w135, that is w24 & ~w2 & w135.
		state.w162 = state.w107 & ~state.w135;
		state.w162 = state.w107 ^ state.w162;
		state.w136 = state.w32 & ~state.w162;
		// The XOR leaves w135 & ~w107 before the mask with w149.
		state.w140 = state.w135 | state.w107;
		state.w140 = state.w107 ^ state.w140;
		state.w140 = state.w149 & ~state.w140;
		state.w140 = state.w125 ^ state.w140;
		state.w136 = state.w140 ^ state.w136;
		state.w140 = state.w149 | state.w107;
		state.w140 = state.w115 ^ state.w140;
		state.w140 = state.w32 & state.w140;
		state.w140 = state.w162 ^ state.w140;
		state.w107 = state.w135 | state.w107;
		state.w107 = state.w91 ^ state.w107;
		state.w107 = state.w149 | state.w107;
		state.w107 = state.w116 ^ state.w107;
		state.w107 ^= state.w32;
		state.w116 = state.w24 & ~state.w76;
		state.w116 = state.w79 ^ state.w116;
		state.w91 = state.w0 | state.w116;
		state.w91 = state.w113 ^ state.w91;
		state.w116 = state.w0 | state.w116;
		state.w116 = state.w76 ^ state.w116;
		state.w113 = state.w24 & ~state.w32;
		state.w113 = state.w120 ^ state.w113;
		state.w113 = state.w0 | state.w113;
		state.w113 = state.w142 ^ state.w113;
		state.w79 = state.w24 & ~state.w79;
		state.w79 = state.w164 ^ state.w79;
		state.w79 = state.w0 | state.w79;
		state.w79 = state.w161 ^ state.w79;
		// w161 becomes w24 | w32: w24=1, w32=0 gives 0 ^ 1 = 1, and w32=1 gives 1 ^ 0 = 1.
		state.w161 = state.w24 & ~state.w32;
		state.w161 = state.w32 ^ state.w161;
		state.w164 = state.w161 & ~state.w0;
		state.w164 = state.w24 ^ state.w164;
		state.w161 = state.w0 | state.w161;
		state.w76 = state.w24 & state.w76;
		state.w76 = state.w32 ^ state.w76;
		state.w161 = state.w76 ^ state.w161;
		state.w142 = state.w0 | state.w76;
		state.w142 = state.w103 ^ state.w142;
		state.w120 = state.w24 & ~state.w32;
		state.w120 = state.w0 | state.w120;
		state.w120 = state.w126 ^ state.w120;
		state.w150 = state.w24 & state.w150;
		state.w150 = state.w16 ^ state.w150;
		state.w150 = state.w0 & state.w150;
		state.w150 = state.w103 ^ state.w150;
		// Ends by XORing into w44; the new w44 and w6 are then split into masks.
		state.w87 = state.w163 ^ state.w87;
		state.w87 = state.w57 | state.w87;
		state.w87 = state.w108 ^ state.w87;
		state.w87 = state.w27 & state.w87;
		state.w87 = state.w75 ^ state.w87;
		state.w44 = state.w87 ^ state.w44;
		state.w87 = state.w44 & ~state.w6;
		state.w75 = state.w6 & ~state.w44;
		// w108 becomes w75 & w28, that is w6 & ~w44 & w28, before the w36 lanes are cleared.
		state.w108 = state.w75 & ~state.w28;
		state.w108 = state.w75 ^ state.w108;
		state.w108 &= ~state.w36;
		state.w75 &= ~state.w28;
		state.w75 = state.w87 ^ state.w75;
		state.w163 = state.w75 & ~state.w36;
		// w163 and w75 hold the same value after these two steps.
		state.w75 &= ~state.w36;
		state.w103 = state.w44 ^ state.w6;
		state.w126 = state.w103 & ~state.w28;
		// w115 ends as w6 & ~w44, because w6 & ~(w44 & w6) drops only the lanes where w44 is set.
		state.w162 = state.w44 & state.w6;
		state.w115 = state.w6 & ~state.w162;
		state.w71 = state.w115 ^ state.w71;
		state.w125 = state.w28 | state.w115;
		state.w125 = state.w87 ^ state.w125;
		state.w125 ^= state.w36;
		state.w111 = state.w115 ^ state.w111;
		state.w134 = state.w111 & ~state.w36;
		state.w75 = state.w111 ^ state.w75;
		state.w13 = state.w162 ^ state.w13;
		state.w160 = state.w13 ^ state.w160;
		state.w92 = state.w162 & ~state.w28;
		state.w92 &= ~state.w36;
		state.w92 = state.w115 ^ state.w92;
		state.w115 = state.w28 | state.w162;
		state.w67 = state.w6 | state.w44;
		state.w114 = state.w67 & ~state.w28;
		// w28 ^ ... here w28 | w67 XOR w67 leaves w28 & ~w67, then w36 is XORed in.
		state.w123 = state.w28 | state.w67;
		state.w123 = state.w67 ^ state.w123;
		state.w123 ^= state.w36;
		state.w59 = state.w28 | state.w67;
		state.w59 = state.w87 ^ state.w59;
		state.w72 = state.w59 ^ state.w72;
		state.w59 = state.w67 & ~state.w28;
		state.w59 = state.w162 ^ state.w59;
		state.w59 &= ~state.w36;
		state.w87 = state.w67 & ~state.w6;
		state.w163 = state.w87 ^ state.w163;
		state.w126 = state.w87 ^ state.w126;
		state.w128 = state.w126 ^ state.w128;
		state.w126 = state.w36 & ~state.w126;
		state.w126 = state.w111 ^ state.w126;
		state.w111 = state.w28 | state.w87;
		state.w111 = state.w162 ^ state.w111;
		state.w134 = state.w111 ^ state.w134;
		state.w114 = state.w87 ^ state.w114;
		state.w114 = state.w36 | state.w114;
		state.w114 = state.w13 ^ state.w114;
		state.w67 = state.w28 | state.w67;
		state.w67 = state.w103 ^ state.w67;
		state.w59 = state.w67 ^ state.w59;
		// w78 and w69 are read with their entry values before their first writes below; the chain
		// ends by XORing into w1.
		state.w48 = state.w78 & state.w48;
		state.w48 = state.w69 ^ state.w48;
		state.w86 = state.w48 | state.w86;
		state.w86 = state.w131 ^ state.w86;
		state.w1 = state.w86 ^ state.w1;
		// w131 becomes w17 & ~w1 via w17 & ~(w17 & w1).
		state.w86 = state.w17 & state.w1;
		state.w131 = state.w17 & ~state.w86;
		state.w131 = state.w25 | state.w131;
		state.w131 = state.w33 & state.w131;
		state.w73 = state.w86 ^ state.w73;
		state.w73 = state.w33 & ~state.w73;
		state.w133 = state.w73 ^ state.w133;
		state.w133 = state.w63 | state.w133;
		// The XOR leaves w86 & w25, that is w17 & w1 & w25.
		state.w73 = state.w86 & ~state.w25;
		state.w73 = state.w86 ^ state.w73;
		state.w86 = state.w33 & state.w73;
		state.w73 = state.w33 & ~state.w73;
		// w69 and w78 both take w25 | w48; w78 then becomes w25 & ~w48, for example w25=1, w48=0
		// gives 1.
		state.w48 = state.w1 ^ state.w17;
		state.w69 = state.w25 | state.w48;
		state.w78 = state.w25 | state.w48;
		state.w78 = state.w48 ^ state.w78;
		state.w78 = state.w33 & ~state.w78;
		state.w67 = state.w48 & ~state.w25;
		state.w67 = state.w48 ^ state.w67;
		state.w86 = state.w67 ^ state.w86;
		state.w131 = state.w67 ^ state.w131;
		state.w85 = state.w48 ^ state.w85;
		state.w78 = state.w85 ^ state.w78;
		state.w78 = state.w9 | state.w78;
		state.w78 = state.w131 ^ state.w78;
		state.w78 = state.w63 | state.w78;
		// w131 must read w85 before w85 has its w33 lanes cleared in the next step.
		state.w131 = state.w33 & state.w85;
		state.w85 &= ~state.w33;
		state.w48 = state.w25 | state.w48;
		state.w48 = state.w1 ^ state.w48;
		state.w67 = state.w1 & ~state.w17;
		state.w67 ^= state.w25;
		state.w85 = state.w67 ^ state.w85;
		state.w103 = state.w25 | state.w1;
		state.w103 = state.w33 & ~state.w103;
		state.w103 = state.w48 ^ state.w103;
		state.w103 &= ~state.w9;
		// After the mask w48 becomes w1 & ~w17; the OR value w1 | w17 is used for w13 first.
		state.w48 = state.w1 | state.w17;
		state.w13 = state.w33 & state.w48;
		state.w13 = state.w67 ^ state.w13;
		state.w103 = state.w13 ^ state.w103;
		state.w48 &= ~state.w17;
		state.w131 = state.w48 ^ state.w131;
		state.w131 = state.w9 | state.w131;
		state.w131 = state.w86 ^ state.w131;
		state.w131 = state.w63 & state.w131;
		// w65 and w97 are read at their entry values; the result is XORed into w60.
		state.w65 = state.w1 | state.w65;
		state.w65 = state.w97 ^ state.w65;
		state.w60 = state.w65 ^ state.w60;
		state.w65 = state.w38 | state.w60;
		state.w128 = state.w60 & ~state.w128;
		state.w128 = state.w75 ^ state.w128;
		state.w71 = state.w60 & state.w71;
		state.w71 = state.w108 ^ state.w71;
		state.w71 |= state.w52;
		// w75 ends as w22 | w60, since w108 adds only w60 lanes outside w22.
		state.w108 = state.w60 & ~state.w22;
		state.w75 = state.w22 | state.w108;
		state.w94 = state.w60 & ~state.w94;
		state.w94 = state.w134 ^ state.w94;
		state.w115 = state.w60 & ~state.w115;
		state.w115 = state.w163 ^ state.w115;
		state.w115 = state.w52 | state.w115;
		state.w163 = state.w22 | state.w60;
		state.w92 = state.w60 & state.w92;
		state.w92 = state.w125 ^ state.w92;
		state.w71 = state.w92 ^ state.w71;
		state.w3 = state.w71 ^ state.w3;
		state.w59 = state.w60 & ~state.w59;
		state.w59 = state.w126 ^ state.w59;
		state.w115 = state.w59 ^ state.w115;
		state.w115 ^= state.w17;
		// w59 and w92 both end as w60 & w22.
		state.w59 = state.w60 & state.w22;
		state.w126 = state.w22 & ~state.w60;
		state.w71 = state.w38 & ~state.w126;
		state.w92 = state.w22 & ~state.w126;
		state.w72 = state.w60 & state.w72;
		state.w72 = state.w123 ^ state.w72;
		state.w72 = state.w52 | state.w72;
		state.w72 = state.w94 ^ state.w72;
		state.w23 = state.w72 ^ state.w23;
		state.w160 = state.w60 & state.w160;
		state.w160 = state.w114 ^ state.w160;
		state.w160 &= ~state.w52;
		state.w160 = state.w128 ^ state.w160;
		state.w5 = state.w160 ^ state.w5;
		// w160 takes its final value for this call, w60 ^ w22.
		state.w160 = state.w60 ^ state.w22;

		// w127 and w80 are read at their entry values before their first writes below; the result
		// lands in w10.
		state.w127 = state.w1 | state.w127;
		state.w127 = state.w80 ^ state.w127;
		state.w10 = state.w127 ^ state.w10;
		state.w127 = state.w1 & ~state.w25;
		state.w127 = state.w17 ^ state.w127;
		state.w73 = state.w127 ^ state.w73;
		// The XOR leaves w25 & ~w1, reused in the w26 chain near the end.
		state.w127 = state.w25 | state.w1;
		state.w127 = state.w1 ^ state.w127;
		state.w80 = state.w33 & ~state.w127;
		state.w80 = state.w69 ^ state.w80;
		state.w80 = state.w9 | state.w80;
		// w137 and w152 are read at their entry values; the new w8 then masks the following steps
		// up to the w84 update.
		state.w137 = state.w1 | state.w137;
		state.w137 = state.w152 ^ state.w137;
		state.w8 = state.w137 ^ state.w8;
		state.w151 = state.w8 & state.w151;
		state.w151 = state.w116 ^ state.w151;
		state.w151 = state.w62 & state.w151;
		state.w157 = state.w8 & state.w157;
		state.w157 = state.w79 ^ state.w157;
		state.w157 |= state.w62;
		state.w76 = state.w8 & state.w76;
		state.w76 = state.w139 ^ state.w76;
		state.w76 = state.w62 | state.w76;
		state.w120 = state.w8 & state.w120;
		state.w120 = state.w91 ^ state.w120;
		state.w120 &= ~state.w62;
		state.w161 = state.w8 & state.w161;
		state.w161 = state.w113 ^ state.w161;
		state.w76 = state.w161 ^ state.w76;
		state.w41 = state.w76 ^ state.w41;
		state.w164 = state.w8 & ~state.w164;
		state.w164 = state.w142 ^ state.w164;
		state.w157 = state.w164 ^ state.w157;
		state.w27 = state.w157 ^ state.w27;
		// w157 becomes w5 & w27, because w5 ^ (w5 & ~w27) keeps the lanes where w27 is set.
		state.w157 = state.w5 & ~state.w27;
		state.w157 = state.w5 ^ state.w157;
		state.w142 = state.w27 | state.w5;
		state.w76 = state.w5 ^ state.w27;
		state.w161 = state.w5 & ~state.w27;
		state.w151 = state.w164 ^ state.w151;
		state.w31 = state.w151 ^ state.w31;
		state.w110 = state.w8 & state.w110;
		state.w110 = state.w150 ^ state.w110;
		state.w120 = state.w110 ^ state.w120;
		state.w84 = state.w120 ^ state.w84;
		state.w120 = state.w5 | state.w84;
		state.w110 = state.w5 & ~state.w84;
		// state and this.state name the same field, so both forms below read and write the very
		// same words.
		this.state.w64 &= ~state.w1;
		this.state.w64 = state.w145 ^ this.state.w64;
		this.state.w58 = this.state.w64 ^ this.state.w58;
		// w164 ends as w58 | w34 and w139 as w58 & w34, because w58 & ~(w58 & ~w34) keeps the
		// shared lanes.
		this.state.w64 = state.w42 & this.state.w58;
		this.state.w145 = state.w34 ^ this.state.w58;
		this.state.w150 = state.w42 & this.state.w145;
		this.state.w151 = state.w34 & ~this.state.w58;
		this.state.w164 = this.state.w58 | this.state.w151;
		this.state.w113 = state.w34 | this.state.w58;
		this.state.w91 = this.state.w58 & ~state.w34;
		this.state.w139 = this.state.w58 & ~this.state.w91;
		this.state.w79 = state.w50 & ~this.state.w91;
		this.state.w116 = state.w1 & ~state.w25;
		this.state.w137 = this.state.w116 & ~state.w33;
		this.state.w137 = state.w9 | this.state.w137;
		this.state.w137 = state.w85 ^ this.state.w137;
		this.state.w133 = this.state.w137 ^ this.state.w133;
		this.state.w40 = this.state.w133 ^ this.state.w40;
		// w15 is updated a second time; the new value then masks w140, w136 and w133.
		this.state.w140 = this.state.w40 & ~this.state.w140;
		this.state.w140 = this.state.w136 ^ this.state.w140;
		this.state.w15 = this.state.w140 ^ this.state.w15;
		this.state.w140 = this.state.w15 & ~state.w23;
		this.state.w136 = state.w31 | this.state.w15;
		this.state.w133 = this.state.w15 & state.w23;
		this.state.w89 = this.state.w40 & ~this.state.w89;
		this.state.w89 = this.state.w158 ^ this.state.w89;
		this.state.w89 ^= state.w1;
		this.state.w158 = this.state.w89 & this.state.w115;
		// w37 is updated a second time within the same call, and the new value is used right away
		// for w95 and w107.
		this.state.w95 = this.state.w40 & ~this.state.w95;
		this.state.w95 = this.state.w107 ^ this.state.w95;
		this.state.w37 = this.state.w95 ^ this.state.w37;
		this.state.w95 = this.state.w37 & ~state.w5;
		this.state.w107 = state.w5 | this.state.w37;
		this.state.w93 = this.state.w40 & this.state.w93;
		this.state.w93 = this.state.w159 ^ this.state.w93;
		this.state.w19 = this.state.w93 ^ this.state.w19;
		this.state.w93 = this.state.w19 & ~state.w27;
		this.state.w159 = state.w27 | this.state.w19;
		// The chain ends by XORing into w26, the pivot of the remaining steps.
		this.state.w116 = state.w33 & this.state.w116;
		this.state.w116 = state.w127 ^ this.state.w116;
		this.state.w116 = state.w9 | this.state.w116;
		this.state.w116 = state.w73 ^ this.state.w116;
		this.state.w131 = this.state.w116 ^ this.state.w131;
		this.state.w26 = this.state.w131 ^ this.state.w26;
		this.state.w131 = this.state.w26 & ~this.state.w113;
		this.state.w131 = this.state.w42 & this.state.w131;
		this.state.w73 = this.state.w26 & ~this.state.w58;
		this.state.w73 = this.state.w42 | this.state.w73;
		this.state.w113 ^= this.state.w26;
		this.state.w131 = this.state.w113 ^ this.state.w131;
		this.state.w127 = this.state.w26 & state.w34;
		this.state.w127 = this.state.w58 ^ this.state.w127;
		this.state.w127 = this.state.w42 & this.state.w127;
		this.state.w137 = this.state.w26 & ~this.state.w91;
		this.state.w137 = this.state.w151 ^ this.state.w137;
		this.state.w85 = this.state.w42 & this.state.w137;
		this.state.w85 = this.state.w139 ^ this.state.w85;
		// w164 here holds w58 | w34, set a few steps earlier.
		this.state.w152 = this.state.w26 & state.w164;
		this.state.w152 = state.w34 ^ this.state.w152;
		this.state.w64 = this.state.w152 ^ this.state.w64;
		this.state.w64 = state.w50 & this.state.w64;
		// w152 ends as (w2 | w135) & ~w26, because XOR with w26 clears exactly the lanes w26
		// contributed.
		this.state.w152 = state.w135 | this.state.w26;
		this.state.w69 = state.w2 | this.state.w152;
		this.state.w152 = state.w2 | this.state.w152;
		this.state.w152 = this.state.w26 ^ this.state.w152;
		this.state.w128 = this.state.w26 & ~state.w34;
		this.state.w128 = this.state.w145 ^ this.state.w128;
		this.state.w114 = this.state.w42 & this.state.w128;
		this.state.w128 &= ~this.state.w42;
		this.state.w72 = this.state.w26 & ~this.state.w139;
		this.state.w72 = this.state.w58 ^ this.state.w72;
		this.state.w94 = this.state.w26 & state.w135;
		this.state.w123 = this.state.w94 & ~state.w34;
		this.state.w123 = this.state.w118 ^ this.state.w123;
		this.state.w123 &= ~this.state.w105;
		this.state.w125 = this.state.w94 & ~state.w2;
		this.state.w134 = this.state.w94 ^ state.w2;
		this.state.w134 |= state.w34;
		this.state.w134 = this.state.w94 ^ this.state.w134;
		this.state.w134 = this.state.w105 | this.state.w134;
		// w97 first equals w91 | w26, since the two XOR terms share no lane, and it is then
		// overwritten with w135 ^ w26.
		this.state.w97 = this.state.w26 & ~this.state.w91;
		this.state.w97 = this.state.w91 ^ this.state.w97;
		this.state.w97 &= ~this.state.w42;
		this.state.w97 = this.state.w137 ^ this.state.w97;
		this.state.w79 = this.state.w97 ^ this.state.w79;
		this.state.w97 = this.state.w135 ^ this.state.w26;
		this.state.w69 = this.state.w97 ^ this.state.w69;
		this.state.w137 = state.w34 & this.state.w69;
		this.state.w137 = this.state.w105 | this.state.w137;
		this.state.w69 = state.w34 & ~this.state.w69;
		this.state.w86 = state.w2 | this.state.w97;
		this.state.w48 = this.state.w86 | state.w34;
		this.state.w48 = this.state.w152 ^ this.state.w48;
		this.state.w134 = this.state.w48 ^ this.state.w134;
		this.state.w134 = state.w10 & this.state.w134;
		this.state.w86 &= ~state.w34;
		this.state.w48 = this.state.w26 & ~state.w135;
		this.state.w96 = this.state.w48 ^ this.state.w96;
		this.state.w96 &= ~this.state.w105;
		this.state.w152 = this.state.w48 ^ state.w2;
		this.state.w48 = this.state.w26 & ~this.state.w48;
		this.state.w48 = state.w2 | this.state.w48;
		this.state.w48 = this.state.w94 ^ this.state.w48;
		this.state.w48 = state.w34 & ~this.state.w48;
		this.state.w48 = this.state.w97 ^ this.state.w48;
		// The XOR leaves w91 & ~w26.
		this.state.w13 = this.state.w26 & this.state.w91;
		this.state.w13 = this.state.w91 ^ this.state.w13;
		this.state.w13 = this.state.w42 & ~this.state.w13;
		this.state.w13 = this.state.w113 ^ this.state.w13;
		this.state.w64 = this.state.w13 ^ this.state.w64;
		this.state.w13 = this.state.w26 & ~state.w34;
		this.state.w13 = this.state.w58 ^ this.state.w13;
		this.state.w128 = this.state.w13 ^ this.state.w128;
		this.state.w128 = state.w50 & ~this.state.w128;
		this.state.w113 = this.state.w42 & ~this.state.w13;
		this.state.w113 = this.state.w72 ^ this.state.w113;
		this.state.w113 = state.w50 & this.state.w113;
		// w72 becomes w26 | w145, since the two XOR terms share no lane.
		this.state.w72 = this.state.w26 & ~this.state.w145;
		this.state.w72 = this.state.w145 ^ this.state.w72;
		this.state.w150 = this.state.w72 ^ this.state.w150;
		this.state.w150 = state.w50 & ~this.state.w150;
		this.state.w150 = this.state.w85 ^ this.state.w150;
		this.state.w150 = state.w4 | this.state.w150;
		this.state.w72 = this.state.w42 & ~this.state.w72;
		this.state.w85 = this.state.w26 & ~this.state.w151;
		this.state.w85 = this.state.w145 ^ this.state.w85;
		this.state.w85 = this.state.w42 | this.state.w85;
		this.state.w85 = this.state.w13 ^ this.state.w85;
		this.state.w113 = this.state.w85 ^ this.state.w113;
		this.state.w150 = this.state.w113 ^ this.state.w150;
		// w7 receives its second update; w136 then becomes that w7 & (w31 | w15).
		this.state.w7 = this.state.w150 ^ this.state.w7;
		this.state.w136 = this.state.w7 & this.state.w136;
		this.state.w150 = this.state.w26 & ~state.w34;
		this.state.w150 = this.state.w139 ^ this.state.w150;
		this.state.w139 = this.state.w42 & ~this.state.w150;
		this.state.w139 = this.state.w150 ^ this.state.w139;
		this.state.w150 = this.state.w26 & this.state.w58;
		this.state.w150 = this.state.w145 ^ this.state.w150;
		this.state.w145 = this.state.w42 & this.state.w150;
		this.state.w145 = state.w34 ^ this.state.w145;
		this.state.w145 = state.w50 & this.state.w145;
		this.state.w145 = this.state.w127 ^ this.state.w145;
		this.state.w145 = state.w4 | this.state.w145;
		this.state.w73 = this.state.w150 ^ this.state.w73;
		this.state.w128 = this.state.w73 ^ this.state.w128;
		this.state.w145 = this.state.w128 ^ this.state.w145;
		// After w21 is updated, w128 becomes w37 & w21 via w37 & ~(w37 & ~w21).
		this.state.w21 = this.state.w145 ^ this.state.w21;
		this.state.w145 = state.w37 & ~this.state.w21;
		this.state.w128 = state.w37 & ~this.state.w145;
		this.state.w107 = this.state.w145 ^ this.state.w107;
		this.state.w107 &= ~this.state.w84;
		this.state.w107 = this.state.w21 ^ this.state.w107;
		this.state.w73 = state.w5 | this.state.w145;
		this.state.w73 = state.w37 ^ this.state.w73;
		this.state.w73 = this.state.w84 | this.state.w73;
		this.state.w150 = state.w5 | this.state.w145;
		this.state.w127 = this.state.w145 & ~state.w5;
		this.state.w113 = this.state.w21 & ~state.w37;
		this.state.w85 = state.w5 | this.state.w113;
		this.state.w13 = state.w5 | this.state.w113;
		this.state.w13 = this.state.w128 ^ this.state.w13;
		this.state.w128 = state.w37 | this.state.w113;
		this.state.w85 = this.state.w128 ^ this.state.w85;
		this.state.w85 = this.state.w84 | this.state.w85;
		this.state.w128 &= ~state.w5;
		this.state.w128 = this.state.w21 ^ this.state.w128;
		this.state.w85 = this.state.w128 ^ this.state.w85;
		this.state.w113 &= ~state.w5;
		this.state.w113 = this.state.w145 ^ this.state.w113;
		this.state.w110 = this.state.w113 ^ this.state.w110;
		this.state.w113 = state.w37 | this.state.w21;
		this.state.w95 = this.state.w113 ^ this.state.w95;
		this.state.w113 = this.state.w84 & ~this.state.w95;
		this.state.w113 = this.state.w21 ^ this.state.w113;
		this.state.w73 = this.state.w95 ^ this.state.w73;
		this.state.w95 = this.state.w21 ^ state.w5;
		this.state.w145 = this.state.w95 | this.state.w84;
		this.state.w145 = this.state.w127 ^ this.state.w145;
		this.state.w95 |= this.state.w84;
		this.state.w95 = this.state.w13 ^ this.state.w95;
		this.state.w13 = this.state.w21 ^ state.w37;
		this.state.w150 = this.state.w13 ^ this.state.w150;
		this.state.w120 = this.state.w150 ^ this.state.w120;
		this.state.w150 = this.state.w26 & this.state.w164;
		this.state.w72 = this.state.w150 ^ this.state.w72;
		this.state.w72 = state.w50 & this.state.w72;
		this.state.w72 = this.state.w131 ^ this.state.w72;
		this.state.w72 &= ~state.w4;
		this.state.w72 = this.state.w79 ^ this.state.w72;
		// w57 is updated again; w72 and w79 both end as w57 & ~w41, and w131, w150 and w128 all
		// end as w57 & w41.
		this.state.w57 = this.state.w72 ^ this.state.w57;
		this.state.w72 = this.state.w57 & ~state.w41;
		this.state.w79 = this.state.w57 & ~state.w41;
		this.state.w131 = this.state.w57 & state.w41;
		this.state.w150 = this.state.w57 & state.w41;
		this.state.w13 = this.state.w57 & state.w3;
		this.state.w127 = state.w41 ^ this.state.w57;
		this.state.w127 = state.w3 & this.state.w127;
		this.state.w128 = this.state.w57 & state.w41;
		this.state.w164 = this.state.w26 & this.state.w164;
		this.state.w164 = this.state.w151 ^ this.state.w164;
		this.state.w114 = this.state.w164 ^ this.state.w114;
		this.state.w114 = state.w50 & ~this.state.w114;
		this.state.w114 = this.state.w139 ^ this.state.w114;
		this.state.w114 &= ~state.w4;
		this.state.w114 = this.state.w64 ^ this.state.w114;
		this.state.w47 = this.state.w114 ^ this.state.w47;
		// w64 ends as w135 | w26; w139 reads it before w2 and w34 lanes are cleared from it.
		this.state.w114 = state.w135 & ~this.state.w26;
		this.state.w64 = this.state.w114 | this.state.w26;
		this.state.w139 = this.state.w64 & ~state.w2;
		this.state.w139 = state.w135 ^ this.state.w139;
		this.state.w86 = this.state.w139 ^ this.state.w86;
		this.state.w137 = this.state.w86 ^ this.state.w137;
		this.state.w134 = this.state.w137 ^ this.state.w134;
		this.state.w134 ^= state.w25;
		// w137 and w164 both end as w115 | w134, and w86 and w151 as w134 & ~w115.
		this.state.w137 = this.state.w115 | this.state.w134;
		this.state.w86 = this.state.w134 & ~this.state.w115;
		this.state.w164 = this.state.w115 | this.state.w134;
		this.state.w151 = this.state.w134 & ~this.state.w115;
		this.state.w69 = this.state.w139 ^ this.state.w69;
		this.state.w64 &= ~state.w2;
		this.state.w64 &= ~state.w34;
		this.state.w64 = this.state.w125 ^ this.state.w64;
		this.state.w64 = state.w10 & ~this.state.w64;
		this.state.w141 = this.state.w114 ^ this.state.w141;
		this.state.w141 |= state.w34;
		this.state.w141 = state.w2 ^ this.state.w141;
		this.state.w141 = this.state.w105 | this.state.w141;
		this.state.w125 = state.w2 | this.state.w114;
		this.state.w125 = state.w135 ^ this.state.w125;
		this.state.w91 = state.w34 & this.state.w125;
		this.state.w91 = this.state.w152 ^ this.state.w91;
		this.state.w91 &= ~this.state.w105;
		this.state.w91 = this.state.w48 ^ this.state.w91;
		this.state.w125 &= ~state.w34;
		this.state.w125 = this.state.w97 ^ this.state.w125;
		this.state.w141 = this.state.w125 ^ this.state.w141;
		// w125 ends as w114 & w2, that is w135 & ~w26 & w2; w118 is still w2 & ~w135 from the
		// earlier OR step.
		this.state.w125 = this.state.w114 & ~state.w2;
		this.state.w125 = this.state.w114 ^ this.state.w125;
		this.state.w125 = state.w34 & this.state.w125;
		this.state.w125 = state.w118 ^ this.state.w125;
		this.state.w123 = this.state.w125 ^ this.state.w123;
		this.state.w123 = state.w10 & ~this.state.w123;
		this.state.w123 = this.state.w91 ^ this.state.w123;
		// The last accumulator update goes into w39; w123 and w125 both end as w39 & ~w31, and
		// w118 and w48 as w39 & w31.
		this.state.w39 = this.state.w123 ^ this.state.w39;
		this.state.w123 = this.state.w39 & ~state.w31;
		this.state.w91 = state.w31 ^ this.state.w39;
		this.state.w125 = this.state.w39 & ~state.w31;
		this.state.w118 = this.state.w39 & state.w31;
		this.state.w48 = this.state.w39 & state.w31;
		// Final step: w67 = w97 ^ (w2 | w114), where w97 is w135 ^ w26.
		this.state.w67 = state.w2 | this.state.w114;
		this.state.w67 = this.state.w97 ^ this.state.w67;
	}
}
